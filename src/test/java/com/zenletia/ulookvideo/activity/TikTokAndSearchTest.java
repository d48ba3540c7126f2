/*
 * Fetches the first video of a list page straight from the API client and hands it to the player
 * activity's start method from a main activity. It then builds that activity from the recorded
 * intent and checks it sits at position 0 with its player running. Finally, it builds the search
 * activity on its own and checks that its content view has children.
 */
package com.zenletia.ulookvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.video.http.ApiServiceProxy;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class TikTokAndSearchTest {
    @Test
    public void tikTokPlaysTheVideoItIsStartedWithAndSearchOpens() throws Exception {
        AppTestSupport.initSdk();
        Application app = RuntimeEnvironment.getApplication();
        // execute() runs the request synchronously on the test thread, so the body is available
        // without idling; a failed call leaves the body null, and the next line throws.
        VideoListRes page = ApiServiceProxy.getInstance().getVideoList(VideoListReq.create(app, 10, 1)).execute().body();
        VideoListRes.Video video = page.getData().getList().get(0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TikTokActivity.start(main, video);
        // The started intent is recorded by the shadow rather than launched, so the test builds
        // the activity from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        TikTokActivity tikTok = Robolectric.buildActivity(TikTokActivity.class, started).setup().get();
        // One simulated second lets playback start before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, tikTok.currentPosition);
        assertTrue(tikTok.mVideoView.isPlaying());

        // Nothing in the app starts the search screen; it opens on its own layout.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(((ViewGroup) search.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
