/*
 * Drives the last home tab's vertical video pager on a 360x640dp screen. Setup builds the main
 * activity, waits for the home fragment's tab cache, selects the last tab and waits until the
 * feed's single shared player is playing. Helpers find a pager page by the adapter position stored
 * in its view-holder tag, synthesize a finger swipe, and sign up through the login dialog the
 * activity shows. Tests then act on pages and check both the page views and the stub server's
 * answers, read through VideoListFragmentTest.api. Tests that touch likes, collections or follows
 * call signUp first, because status reads the signed-in user's pid.
 */
package app.video.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.MainActivity;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.fragment.HomeFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.login.dialog.LoginRetryDialog;
import app.resources.drawable.IdIds;
import app.startup.AppUtils;
import app.video.feed2.VideoPagerAdapter;
import xyz.doikki.videoplayer.player.VideoView;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

/** The home tab's vertical feed (type 10, "Shorts": 8 videos). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoFeedFragmentTest {
    /**
     * Kept so a test can drive the activity's lifecycle through pause, stop and destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private VideoFeedFragment feed;

    @Before
    public void openTheFeedTab() {
        AppTestSupport.initSdk();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        HomeFragment2 home = (HomeFragment2) main.fragments.get(0);
        // The tab layout and the fragment cache are only read after the home fragment has cached
        // at least one page fragment, so the type list behind them is filled.
        idleUntil(() -> home.fragmentCache.size() > 0);
        // The last video type is the feed, so its index is size - 1 both in the tab layout and in
        // the fragment cache.
        home.tdTabLayout.getTabAt(home.videoTypes.size() - 1).select();
        feed = (VideoFeedFragment) home.fragmentCache.get(home.videoTypes.size() - 1);
        // Every test starts from page 0 already playing, so each later wait measures only the
        // change that the test itself makes.
        idleUntil(() -> feed.videoPlayer.isPlaying());
    }

    /** A new account through the login dialog that the main screen opens a second after it starts. */
    private void signUp() {
        // Advances the main looper by one simulated second so the login dialog posted at start has
        // been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(IdIds.zenletia_autoRegister).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginRetryDialog);
        // Gives work posted on the main looper four simulated seconds to run, then polls until an
        // account has been stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idleUntil(() -> UserData.getUser() != null);
    }

    /**
     * Pager children are recycled and reordered, so a child's index says nothing about its page.
     * The holder in each child's tag carries the position. Only laid-out pages are found; any
     * other position throws.
     */
    private View pageView(int position) {
        for (int i = 0; i < feed.viewPager.getChildCount(); i++) {
            if (((VideoPagerAdapter.VideoPageViewHolder) feed.viewPager.getChildAt(i).getTag()).position == position) {
                return feed.viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private VideoPagerAdapter.VideoPageViewHolder page(int position) {
        return (VideoPagerAdapter.VideoPageViewHolder) pageView(position).getTag();
    }

    /** An upward swipe over the feed, as a finger makes it. */
    private void swipeUp() {
        // All events share one down time, so the pager reads them as a single gesture.
        long down = SystemClock.uptimeMillis();
        // The gesture starts at the horizontal centre, 80% of the way down the pager.
        float x = feed.viewPager.getWidth() / 2f, y = feed.viewPager.getHeight() * 0.8f;
        feed.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart each rise by 6% of the height. On a pager 640 pixels tall this
        // goes from y=512 to y=128.
        for (int step = 1; step <= 10; step++) {
            feed.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * feed.viewPager.getHeight() * 0.06f, 0));
        }
        // The up event at 110 ms lands where the last move ended, making a fast upward fling over
        // 60% of the height.
        feed.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y - feed.viewPager.getHeight() * 0.6f, 0));
        // One simulated second lets the pager's settle animation and its page-change callbacks
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipesPageThroughTheVideosAndTheCurrentOnePlays() {
        // Two swipes move from page 0 to page 1 and then to page 2, checking each page in turn.
        for (int position = 1; position <= 2; position++) {
            swipeUp();
            // The lambda needs an effectively final copy of the loop variable.
            final int current = position;
            idleUntil(() -> feed.viewPager.getCurrentItem() == current && feed.videoPlayer.isPlaying());
            // There is one player view, moved into the current page's container, so its parent
            // shows which page owns playback.
            assertSame(page(position).container, feed.videoPlayer.getParent());
            assertEquals(feed.videos.get(position).getVideo_title(), page(position).titleText.getText().toString());
        }
    }

    @Test
    public void aPageLikeCollectAndFollowReachTheServerAndShowOnThePage() {
        signUp();
        VideoPagerAdapter.VideoPageViewHolder page = page(0);
        VideoListRes.Video video = feed.videos.get(0);
        // The counts are read before any click, so each expected display value is the old count
        // plus one.
        long likes = video.getLike(), collections = video.getCollections(), fans = video.getAuthor().getFans();

        View like = pageView(0).findViewById(R.id.button_like);
        like.performClick();
        idleUntil(() -> page.likeButton.isSelected());
        // Formatting the count through AppUtils.formatCount keeps the expected text in the same
        // form the page uses for large numbers.
        assertEquals(AppUtils.formatCount(likes + 1), page.likeCountText.getText().toString());
        // Checks that the like reached the server, not only that the view changed.
        assertEquals(405, status("video-like", "video_id", video.getVideo_id()));
        // The second tap is checked right away, with no idling, against the too-fast toast.
        like.performClick();
        assertEquals(main.getString(R.string.pager_like_too_fast), ShadowToast.getTextOfLatestToast());

        pageView(0).findViewById(R.id.button_collect).performClick();
        idleUntil(() -> page.collectButton.isSelected());
        assertEquals(AppUtils.formatCount(collections + 1), page.collectCountText.getText().toString());
        assertEquals(406, status("is-collection", "video_id", video.getVideo_id()));

        page.followButton.performClick();
        // A successful follow hides the follow button rather than selecting it.
        idleUntil(() -> page.followButton.getVisibility() == View.GONE);
        assertEquals(AppUtils.formatCount(fans + 1), page.fansText.getText().toString());
        assertEquals(404, status("is-follow", "author_id", video.getAuthor().getAuthor_id()));
    }

    /** The server's status for the signed-in user (405: liked already, 406: collected, 404: followed). */
    private static int status(String name, String key, long value) {
        // Sends the given key and value together with the signed-in user's pid, then reads the
        // status field of the JSON answer. With nobody signed in, getUser() returns null and the
        // call fails.
        return VideoListFragmentTest.api(name, key, value, "pid", UserData.getUser().getPid()).get("status").getAsInt();
    }

    @Test
    public void shareOpensTheChooser() {
        // Registers one activity that answers a text/plain send, so the package manager has a
        // target for the chooser to wrap.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new android.content.pm.ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.Composer";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        page(0).shareButton.performClick();
        // The shadow records the started chooser instead of launching it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's wrapped send intent is expected to name the registered target's package.
        assertEquals("com.twitter.android", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void aRepeatLikeAfterThreeSecondsReachesTheServerWhichRefusesItAndTheCountStays() throws InterruptedException {
        signUp();
        View like = pageView(0).findViewById(R.id.button_like);
        long likes = feed.videos.get(0).getLike();
        like.performClick();
        idleUntil(() -> page(0).likeButton.isSelected());
        // Waits more than three seconds of real time so the local repeat check lets the second tap
        // go on to the server.
        Thread.sleep(3100);
        like.performClick();
        // The button is disabled while the repeat request is in flight and is expected back
        // enabled once the server has answered.
        assertFalse(like.isEnabled());
        idleUntil(like::isEnabled);
        // The server still reports the video as liked, and the shown count stays one above the
        // start, so the refused repeat changed neither.
        assertEquals(405, status("video-like", "video_id", feed.videos.get(0).getVideo_id()));
        assertEquals(AppUtils.formatCount(likes + 1), page(0).likeCountText.getText().toString());
    }

    @Test
    public void pagesAskTheServerForTheirCollectAndFollowStates() {
        signUp();
        // Done elsewhere after the feed loaded: the last video collected, its author followed.
        VideoListRes.Video last = feed.videos.get(7);
        assertEquals(200, status("video-collection", "video_id", last.getVideo_id()));
        assertEquals(200, status("author-follow", "author_id", last.getAuthor().getAuthor_id()));

        // Selecting page 6 lays out its neighbours 5 and 7 as well, so all three pages can be
        // inspected.
        feed.viewPager.setCurrentItem(6);
        idleUntil(() -> page(7).collectButton.isSelected() && page(7).followButton.getVisibility() == View.GONE);
        // Neighbouring pages whose videos were not changed on the server keep the collect button
        // unselected and the follow button visible.
        assertFalse(page(6).collectButton.isSelected());
        assertEquals(View.VISIBLE, page(5).followButton.getVisibility());
    }

    @Test
    public void closingTheScreenReleasesTheFeedPlayer() {
        // Full teardown. After it, the player is expected back in its idle state.
        screen.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, feed.videoPlayer.getCurrentPlayState());
    }
}
