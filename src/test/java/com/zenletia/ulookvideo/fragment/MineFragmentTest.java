/*
 * Drives the Mine tab through the real splash and login dialog. The tests check the user name, the
 * watch-history strip filled by opening a video, and which rows need a login before they open
 * their screen. They also check the share chooser, the rating dialog, and that collection and
 * following lists end their first refresh when load-more arrives early. The last test checks that
 * logout from the More screen puts Mine back to the anonymous state. Every test starts a fresh
 * app, and screens are read from what the previous activity started.
 */
package com.zenletia.ulookvideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;
import static testsupport.AppTestSupport.tap;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.AttentionListActivity;
import com.zenletia.ulookvideo.activity.CollectionListActivity;
import com.zenletia.ulookvideo.activity.MainActivity;
import com.zenletia.ulookvideo.activity.MoreActivity;
import com.zenletia.ulookvideo.activity.UploadVideoActivity;
import com.zenletia.ulookvideo.activity.WatchHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.LikeDialog;
import app.login.dialog.LoginDialog;
import app.resources.drawable.SdkInstance;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class MineFragmentTest {
    @Test
    public void mineShowsTheUserAndTheWatchHistoryAfterAView() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.logIn("demo", "demo1234");
        // The video is watched before Mine is shown, so the history strip has an entry to list
        // when the tab loads.
        String title = watchAVideo(main);

        MineFragment mine = showMine(main);
        // The history strip stays hidden until history has loaded, so waiting on its visibility
        // also waits for its rows.
        idleUntil(() -> mine.tdLlWatchHistory.getVisibility() == View.VISIBLE);
        assertEquals("demo", mine.tdTvUserName.getText().toString());
        View first = mine.tdRcWatchHistory.getChildAt(0);
        assertEquals(title, ((TextView) first.findViewById(R.id.video_cover_title)).getText().toString());
        tap(mine.tdLlWatchHistory);
        assertEquals(WatchHistoryActivity.class, AppTestSupport.next(main).getClass());
    }

    @Test
    public void eachRowOpensItsScreenTheGatedOnesAfterLogin() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        MineFragment mine = showMine(main);
        // The two arrays are parallel: tapping rows[i] must open screens[i].
        int[] rows = {R.id.td_btn_favorite, R.id.td_btn_find, R.id.td_btn_history, R.id.td_btn_more, R.id.td_btn_upload};
        Class<?>[] screens = {CollectionListActivity.class, AttentionListActivity.class, WatchHistoryActivity.class,
                MoreActivity.class, UploadVideoActivity.class};
        for (int row : rows) {
            tap(mine.getView().findViewById(row));
            if (row != R.id.td_btn_upload) {
                assertNull(AppTestSupport.next(main));
                assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
                // Dismissing makes each next check prove a new dialog was shown, not that the old
                // one is still open.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertEquals(UploadVideoActivity.class, AppTestSupport.next(main).getClass());

        // Share the app (with one app that takes a text) and rate it.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.Composer";
        // Registers one activity that accepts plain-text ACTION_SEND intents, so the share tap has
        // a target to offer.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        tap(mine.getView().findViewById(R.id.td_action_exit_500ms));
        // Sharing goes through a chooser intent, not straight to the registered app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        tap(mine.getView().findViewById(R.id.td_action_exit_100ms));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LikeDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // While logged out, this tap shows the login dialog, which logIn waits for and fills in.
        tap(mine.getView().findViewById(R.id.td_btn_favorite));
        AppTestSupport.logIn("demo", "demo1234");
        for (int i = 0; i < rows.length; i++) {
            tap(mine.getView().findViewById(rows[i]));
            assertEquals(screens[i], AppTestSupport.next(main).getClass());
        }
    }

    @Test
    public void aListAskedForMoreDuringItsFirstLoadStillEndsItsRefresh() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.logIn("demo", "demo1234");
        MineFragment mine = showMine(main);
        // The end of the empty list is in view at once, so the scroll asks for more while page 1
        // is on its way.
        tap(mine.getView().findViewById(R.id.td_btn_favorite));
        CollectionListActivity collections = (CollectionListActivity) AppTestSupport.next(main);
        // This calls load-more directly before page 1 arrives; idleUntil fails after ten seconds
        // if the refresh never ends.
        collections.onLoadMore();
        idleUntil(() -> !collections.tdSwipeToLoadLayout.isRefreshing());
        tap(mine.getView().findViewById(R.id.td_btn_find));
        AttentionListActivity following = (AttentionListActivity) AppTestSupport.next(main);
        following.onLoadMore();
        idleUntil(() -> !following.tdSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void moreShowsTheUserAndLogoutReturnsMineToTheAnonymousState() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.logIn("demo", "demo1234");
        watchAVideo(main);
        MineFragment mine = showMine(main);
        // Waiting here makes the GONE check below prove that logout hid the strip.
        idleUntil(() -> mine.tdLlWatchHistory.getVisibility() == View.VISIBLE);

        tap(mine.getView().findViewById(R.id.td_btn_more));
        MoreActivity more = (MoreActivity) AppTestSupport.next(main);
        assertEquals("demo", more.tdTvNickname.getText().toString());
        tap(more.tdBtnLogout);
        // Logout finishes More and updates the still-shown Mine fragment without reopening it.
        assertTrue(more.isFinishing());
        assertFalse(SdkInstance.getInstance().isLoggedIn());
        assertEquals(main.getString(R.string.td_anonymous_user), mine.tdTvUserName.getText().toString());
        assertEquals(main.getString(R.string.td_login_or_register_now), mine.tvTdLoginTip.getText().toString());
        assertEquals(View.GONE, mine.tdLlWatchHistory.getVisibility());
    }

    /** Opens the first video of the Video tab and returns its title. */
    private static String watchAVideo(MainActivity main) {
        // Child 1 is the first video under the ad row.
        View row = AppTestSupport.videoList(main, 0).recyclerView.getChildAt(1);
        row.findViewById(R.id.layout_cover_container).performClick();
        // Opening the player is enough for the watch to reach the history, which the first test
        // checks, so the player is finished at once.
        AppTestSupport.next(main).finish();
        return ((TextView) row.findViewById(R.id.selection_video)).getText().toString();
    }

    private static MineFragment showMine(MainActivity main) {
        tap(main.findViewById(R.id.menu_user));
        // Index 2 of the main fragments is Mine; the tab switch is applied on the looper, so the
        // test waits until the fragment is added.
        MineFragment mine = (MineFragment) main.fragments.get(2);
        idleUntil(mine::isAdded);
        return mine;
    }
}
