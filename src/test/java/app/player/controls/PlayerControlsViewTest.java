/*
 * Tests the detail screen's player controls and video list: play next, the end countdown, loading
 * more, following, full screen with lock, and the full-screen and end-of-clip interstitials.
 * Before each test the main activity is built at 360 by 640 dp, the video tab is selected, and the
 * card at position 1 of its first list is clicked. The intent this starts is used to build the
 * detail activity, and setup waits until its adapter holds more than two items and the video is
 * playing. Tests then act on the detail activity's fields directly.
 */
package app.player.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.MainActivity;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.FullscreenDialog;
import app.login.dialog.LoginDialog;
import app.login.dialog.LoginRetryDialog;
import app.resources.drawable.IdIds;
import app.video.feed.VideoCardListFragment;
import app.video.feed2.VideoFeedAdapter;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

/** The detail screen's player controls, on a video opened from the video tab's first type. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlayerControlsViewTest {
    private VideoDetailActivity detail;

    @Before
    public void openAVideoFromTheVideoTab() {
        AppTestSupport.initSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.menu_video);
        VideoFragment videoTab = (VideoFragment) main.fragments.get(1);
        // The tab's fragments and list items arrive asynchronously, so each is awaited before it
        // is read; the list needs at least two videos for position 1 to exist.
        idleUntil(() -> videoTab.fragments.size() > 0);
        VideoCardListFragment list = (VideoCardListFragment) videoTab.fragments.get(0);
        idleUntil(() -> list.videoList.size() > 1);
        // Idling lets the recycler lay out its rows so that the view holder at position 1 can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        ((VideoFeedAdapter.VideoViewHolder) list.recyclerView.findViewHolderForAdapterPosition(1)).coverContainer.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        idleUntil(() -> detail.adapter.getItemCount() > 2 && detail.mVideoView.isPlaying());
    }

    @Test
    public void playNextPlaysTheFollowingVideoOfTheSameType() {
        // Item 1 is the video after the one playing, and after next it must be playing and sit at
        // the head of the adapter.
        VideoListRes.Video next = (VideoListRes.Video) detail.adapter.getItem(1);
        detail.videoController.show();
        detail.videoController.nextButton.performClick();
        idleUntil(() -> detail.mVideoView.isPlaying());
        assertEquals(next.getVideo_url(), detail.videoUrl);
        assertSame(next, detail.adapter.getItem(0));
    }

    @Test
    public void theCountdownShowsInTheLastFiveSecondsOnly() {
        // With a 10-second video at 7 seconds, 3 seconds remain, which is inside the last five, so
        // the countdown shows.
        detail.videoController.setProgress(10_000, 7_000);
        assertEquals(View.VISIBLE, detail.videoController.countdownView.getVisibility());
        // A seek back to the start.
        detail.videoController.setProgress(10_000, 2_000);
        assertEquals(View.GONE, detail.videoController.countdownView.getVisibility());
    }

    @Test
    public void loadMoreStopsAtTheEndOfTheList() {
        // The shared helper receives the swipe layout and a supplier of the adapter's item count.
        AppTestSupport.loadMoreToTheEnd(detail.tdSwipeToLoadLayout, detail.adapter::getItemCount);
    }

    @Test
    public void followFollowsTheAuthorOfTheVideoNowPlaying() {
        // A new account, so no other test's follows count.
        AppTestSupport.tap(detail.swipeTarget.getChildAt(0).findViewById(R.id.follow_author));
        // Following while signed out opens the login dialog, and fast registration from it creates
        // the new account.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().findViewById(IdIds.zenletia_autoRegister).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginRetryDialog);
        // Four looper seconds run before the new user is awaited, as in the login tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idleUntil(() -> UserData.getUser() != null);
        int first = ((VideoListRes.Video) detail.adapter.getItem(0)).getAuthor().getAuthor_id();
        // Scans from position 2 for the first video whose author differs from the playing video's
        // author, so the loaded list must hold such a video.
        int position = 2;
        while (((VideoListRes.Video) detail.adapter.getItem(position)).getAuthor().getAuthor_id() == first) {
            position++;
        }
        VideoListRes.Video other = (VideoListRes.Video) detail.adapter.getItem(position);
        detail.swipeTarget.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping that row makes its video the head of the adapter.
        AppTestSupport.tap(detail.swipeTarget.findViewHolderForAdapterPosition(position).itemView);
        assertSame(other, detail.adapter.getItem(0));

        detail.swipeTarget.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at position 0, follow is tapped on the new head video, and the test waits until
        // that video is marked followed.
        AppTestSupport.tap(detail.swipeTarget.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_author));
        idleUntil(other::isFollowed);
        // The server's is-follow API is queried directly with the author id and the new user's
        // pid, and the test expects status 404 in the reply.
        JsonObject isFollowed = new JsonObject();
        isFollowed.addProperty("author_id", other.getAuthor().getAuthor_id());
        isFollowed.addProperty("pid", UserData.getUser().getPid());
        assertEquals(404, AppTestSupport.server().store().api("is-follow", isFollowed, AppTestSupport.server().baseUrl())
                .get("status").getAsInt());
    }

    @Test
    public void fullScreenShowsTheLockAndLockedBackStaysInFullScreen() {
        detail.videoController.show();
        detail.videoController.findViewById(R.id.fullscreen).performClick();
        assertTrue(detail.mVideoView.isFullScreen());
        // Full screen makes the top back button INVISIBLE, so it keeps its space, and shows the
        // lock button.
        assertEquals(View.INVISIBLE, detail.tdImgTopNavBack.getVisibility());
        assertEquals(View.VISIBLE, detail.videoController.lockButton.getVisibility());

        detail.videoController.lockButton.performClick();
        assertTrue(detail.videoController.lockButton.isSelected());
        assertEquals(detail.getString(R.string.dkplayer_locked), ShadowToast.getTextOfLatestToast());
        // While the controls are locked, back leaves the player in full screen and only shows the
        // lock tip toast.
        detail.onBackPressed();
        assertTrue(detail.mVideoView.isFullScreen());
        assertEquals(detail.getString(R.string.dkplayer_lock_tip), ShadowToast.getTextOfLatestToast());

        detail.videoController.lockButton.performClick();
        // After unlocking, back leaves full screen and brings the back button back without
        // finishing the activity.
        detail.onBackPressed();
        assertFalse(detail.mVideoView.isFullScreen());
        assertEquals(View.VISIBLE, detail.tdImgTopNavBack.getVisibility());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void inFullScreenTheThirdNextShowsTheFullScreenAdAndItsCloseGoesOn() {
        detail.videoController.show();
        detail.videoController.findViewById(R.id.fullscreen).performClick();
        // The first two next presses in full screen advance to position 2, and the third shows the
        // full-screen ad instead of advancing.
        for (int press = 1; press <= 3; press++) {
            detail.videoController.show();
            detail.videoController.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, detail.currentPosition);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof FullscreenDialog && ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the ad carries out the held move, to position 3.
        assertEquals(3, detail.currentPosition);
    }

    @Test
    public void theHeaderLikesCollectsAndFollowsTheListLoadsMoreAndTheEndShowsThePAd() {
        VideoListRes.Video video = (VideoListRes.Video) detail.adapter.getItem(0);
        long likes = video.getLike(), fans = video.getAuthor().getFans();
        // Two quick taps: the second is refused with the too-much toast, so the like count rises
        // by only one.
        AppTestSupport.tap(detail.swipeTarget.getChildAt(0).findViewById(R.id.comment_button));
        AppTestSupport.tap(detail.swipeTarget.getChildAt(0).findViewById(R.id.comment_button));
        assertEquals(detail.getString(R.string.td_operate_too_much), ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, video.getLike());
        // The first collect tap is made while signed out; collect and follow are then repeated
        // after logIn and awaited together.
        AppTestSupport.tap(detail.swipeTarget.getChildAt(0).findViewById(R.id.collected_button));
        AppTestSupport.logIn("demo", "demo1234");
        AppTestSupport.tap(detail.swipeTarget.getChildAt(0).findViewById(R.id.collected_button));
        AppTestSupport.tap(detail.swipeTarget.getChildAt(0).findViewById(R.id.follow_author));
        idleUntil(() -> video.isCollected() && video.isFollowed());
        // Following the author adds one fan to the author's count.
        assertEquals(fans + 1, video.getAuthor().getFans());

        int rows = detail.adapter.getItemCount();
        // Setting loading-more starts a load, and the growing item count shows that it has
        // finished.
        detail.tdSwipeToLoadLayout.setLoadingMore(true);
        idleUntil(() -> detail.adapter.getItemCount() > rows);

        // The ten-second clip ends: the P interstitial shows, and its close plays the next video.
        Dialog login = ShadowDialog.getLatestDialog();
        // Eleven looper seconds outlast the ten-second clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != login && ad.isShowing());
        // The position stays at 0 while the ad is showing and moves to 1 once the ad is dismissed.
        assertEquals(0, detail.currentPosition);
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, detail.currentPosition);
    }
}
