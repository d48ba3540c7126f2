/*
 * Checks the first home tab's scrolling video list against the stub server. Setup builds the main
 * activity, waits for the home fragment's cache and for the list to hold more than its top row.
 * api turns alternating key and value arguments into a JSON request and answers it from the
 * server's store directly, so the tests compare app state with server state without going through
 * the app. The feed test uses api as well. serverPage, serverVideos and serverLikes build on api,
 * while shown reduces the list to ids in the same form. This lets paging, refresh, ad placement,
 * autoplay and row likes be checked as list equality or counts.
 */
package app.video.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.MainActivity;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.fragment.HomeFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.startup.AppUtils;
import app.video.feed2.VideoRecyclerAdapter;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

/** The home tab's first type ("Funny", type 1: 13 videos, so a full page and a short one). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoListFragmentTest {
    private VideoListFragment list;

    @Before
    public void openTheHomeTab() {
        AppTestSupport.initSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment2 home = (HomeFragment2) main.fragments.get(0);
        idleUntil(() -> home.fragmentCache.size() > 0);
        list = (VideoListFragment) home.fragmentCache.get(0);
        // The list holds its top row before the first page arrives, so the test waits for more
        // than one entry.
        idleUntil(() -> list.videoList.size() > 1);
    }

    /** The local server's answer to one API call, as the app would get it. */
    static JsonObject api(String name, Object... kv) {
        JsonObject req = new JsonObject();
        // Arguments alternate key and value. Keys must be Strings and values Numbers, or the casts
        // throw, and an odd count throws on the missing last value. For example, api("video-list",
        // "video_type", 1, "page", 2) sends {video_type: 1, page: 2}.
        for (int k = 0; k < kv.length; k += 2) {
            req.addProperty((String) kv[k], (Number) kv[k + 1]);
        }
        return AppTestSupport.server().store().api(name, req, AppTestSupport.server().baseUrl());
    }

    /** The rows of a page of type 1 as the server sends it: video ids, 0 for an ad row. */
    private static List<Long> serverPage(int page) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement row : api("video-list", "video_type", 1, "page", page).getAsJsonObject("data").getAsJsonArray("list")) {
            ids.add(row.getAsJsonObject().get("video_id").getAsLong());
        }
        return ids;
    }

    private static List<Long> serverVideos(int page) {
        List<Long> ids = serverPage(page);
        // Dropping the zero ids removes the ad rows, matching shown(), which also leaves ads out.
        ids.removeIf(id -> id == 0);
        return ids;
    }

    /** The list's video rows (the top row is -1, ad rows are left out). */
    private List<Long> shown() {
        List<Long> ids = new ArrayList<>();
        for (VideoListRes.Video video : list.videoList) {
            if (video.getIs_ad() != 1) {
                // is_ad 1 rows are skipped, and the is_ad 2 top row is recorded as -1, so it can
                // sit at the head of the expected list.
                ids.add(video.getIs_ad() == 2 ? -1 : video.getVideo_id());
            }
        }
        return ids;
    }

    private void scrollToTheEnd() {
        // Scrolling to the last adapter item is what sets off loading the next page.
        list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Polls the fragment's canRequest flag, which the test takes as the end of the page load.
        idleUntil(() -> list.canRequest);
    }

    @Test
    public void firstPageThenPageTwoAtTheEndThenTheEmptyPageStopsAndRefreshReloadsPageOne() {
        List<Long> expected = new ArrayList<>(List.of(-1L));
        expected.addAll(serverVideos(1));
        // Page 1 has twelve rows, two of them ads at server indexes 5 and 11. That leaves ten
        // videos, plus the top row, for 11.
        assertEquals(11, expected.size());
        assertEquals(expected, shown());

        scrollToTheEnd();
        expected.addAll(serverVideos(2));
        // Type 1 has 13 videos, so page 2 adds the remaining 3: 11 + 3 = 14.
        assertEquals(14, expected.size());
        assertEquals(expected, shown());

        // The end again: page 3 is empty, so nothing is added and the next request asks for page 1.
        list.swipeLayout.setLoadingMore(true);
        idleUntil(() -> !list.swipeLayout.isLoadingMore());
        assertTrue(serverPage(3).isEmpty());
        assertEquals(expected, shown());
        // After the empty page, the fragment's page counter is back at 1.
        assertEquals(1, list.page);

        list.swipeLayout.setRefreshing(true);
        idleUntil(() -> !list.swipeLayout.isRefreshing());
        // Refresh inserts page 1's videos again at index 1, right after the top row and ahead of
        // the rows already there, instead of replacing them.
        expected.addAll(1, serverVideos(1));
        assertEquals(expected, shown());
    }

    @Test
    public void aScrollThatStopsPlaysTheFirstWhollyVisibleVideo() {
        list.recyclerView.smoothScrollBy(0, 200);
        // Waits for the scroll to stop and for the fragment to move playback past row 0.
        idleUntil(() -> list.recyclerView.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
                && list.currentPlayingIndex > 0);
        assertTrue(list.videoView.isPlaying());
        // The row that plays is a video, is_ad 0, not an ad or the top row.
        assertEquals(0, list.videoList.get(list.currentPlayingIndex).getIs_ad());
    }

    @Test
    public void aNativeAdRowFollowsTheFifthVideoAndTheTenthWaitsOutTheInterval() {
        // The server marks an ad after every 5th video (video_jg); the list keeps one only when ys_ad
        // (30) seconds have passed since the last it placed, so the first page keeps the first.
        List<Long> page = serverPage(1);
        // On the server's page, ads sit at indexes 5 and 11.
        assertEquals(List.of(5, 11), List.of(page.indexOf(0L), page.lastIndexOf(0L)));
        // The list's index 6 is server index 5 shifted by one for the top row.
        assertEquals(1, list.videoList.get(6).getIs_ad());
        // Only one ad row is kept: the one at server index 11 is dropped, because the interval
        // since the first has not passed.
        assertEquals(1, list.videoList.stream().filter(video -> video.getIs_ad() == 1).count());
        list.recyclerView.scrollToPosition(6);
        // Idling lays out the scrolled-to row, so a view holder exists for position 6.
        shadowOf(Looper.getMainLooper()).idle();
        VideoRecyclerAdapter.AdViewHolder row = (VideoRecyclerAdapter.AdViewHolder) list.recyclerView.findViewHolderForAdapterPosition(6);
        // The ad view is added to the row asynchronously, so the test polls for a child.
        idleUntil(() -> ((ViewGroup) row.itemView).getChildCount() > 0);
    }

    @Test
    public void aRowLikeReachesTheServerAndASecondWithinThreeSecondsIsRefused() {
        // Index 1 is the first video, just below the top row.
        VideoListRes.Video video = list.videoList.get(1);
        long likes = serverLikes(video.getVideo_id());
        VideoRecyclerAdapter.VideoViewHolder row = (VideoRecyclerAdapter.VideoViewHolder) list.recyclerView.findViewHolderForAdapterPosition(1);
        // The test likes a row by tapping its moreContainer.
        row.moreContainer.performClick();
        idleUntil(() -> serverLikes(video.getVideo_id()) == likes + 1);
        // Idling lets the row redraw with the new count before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUtils.formatCount(likes + 1), ((TextView) row.itemView.findViewById(R.id.like_count)).getText().toString());

        row.moreContainer.performClick();
        // A second tap within three seconds is refused at once with a toast.
        assertEquals(list.getString(R.string.only_like_per_three_score), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The server count is still one above the start, so the refused tap sent nothing that
        // changed it.
        assertEquals(likes + 1, serverLikes(video.getVideo_id()));
    }

    private static long serverLikes(long videoId) {
        // Only page 1 is searched, so a video on a later page throws.
        for (JsonElement row : api("video-list", "video_type", 1, "page", 1).getAsJsonObject("data").getAsJsonArray("list")) {
            if (row.getAsJsonObject().get("video_id").getAsLong() == videoId) {
                return row.getAsJsonObject().get("like").getAsLong();
            }
        }
        throw new AssertionError("no video " + videoId);
    }
}
