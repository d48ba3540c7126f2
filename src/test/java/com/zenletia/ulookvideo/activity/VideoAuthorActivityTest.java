/*
 * Checks the author page reached from the second row of the Video tab's second list. The page
 * should show the author's name and a video count that matches the loaded list. Following should
 * first ask for a login, then add one fan. Load-more should run out cleanly, and a reopened page
 * should still show the follow.
 */
package com.zenletia.ulookvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.idleUntil;
import static testsupport.AppTestSupport.tap;

import com.zenletia.ulookvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.login.dialog.LoginDialog;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class VideoAuthorActivityTest {
    /** The author page of the newest Music video, from the Video tab. */
    private static VideoAuthorActivity openAuthor(MainActivity main) {
        // Child 0 of the list is the ad row, so child 1 is the first video; tapping its author
        // area starts the author page.
        tap(AppTestSupport.videoList(main, 1).recyclerView.getChildAt(1).findViewById(R.id.layout_author));
        VideoAuthorActivity author = (VideoAuthorActivity) AppTestSupport.next(main);
        // The author's videos come from the local server asynchronously, so the count checks below
        // need at least one row loaded.
        idleUntil(() -> author.videoAdapter.getItemCount() > 0);
        return author;
    }

    @Test
    public void theAuthorPageListsTheAuthorsVideosAndFollowsAfterLogin() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        VideoAuthorActivity author = openAuthor(main);
        assertEquals("Tom Okafor", author.tdTvTopNavTitle.getText().toString());
        assertEquals(author.tdTvVideo.getText().toString(), String.valueOf(author.videoAdapter.getItemCount()));

        tap(author.tdBtnAttention);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        AppTestSupport.logIn("demo", "demo1234");
        // The fan count is read after login, so the expected value below is the count just before
        // the follow, plus one.
        long fans = Long.parseLong(author.tdTvFans.getText().toString());
        tap(author.tdBtnAttention);
        // The button stops being clickable once the follow succeeds, so this waits for that answer
        // before checking the fan count.
        idleUntil(() -> !author.tdBtnAttention.isClickable());
        assertEquals(String.valueOf(fans + 1), author.tdTvFans.getText().toString());
        assertEquals(author.getString(R.string.save_success), author.tdBtnAttention.getText().toString());

        // Loading more up to the end: the empty page stops the indicator too.
        AppTestSupport.loadMoreToTheEnd(author.tdSwipeToLoadLayout, author.videoAdapter::getItemCount);

        // Opened again, the page knows the author is followed.
        author.finish();
        VideoAuthorActivity again = openAuthor(main);
        // The new page has to learn the followed state on its own, so its button only turns
        // unclickable after that load.
        idleUntil(() -> !again.tdBtnAttention.isClickable());
        assertEquals(author.getString(R.string.save_success), again.tdBtnAttention.getText().toString());
    }
}
