/*
 * Handles the response to the home video-type request and always hides HomeFragment2's loading
 * spinner first. A non-empty response builds the tabs and is saved under "index_video_type". A
 * server message, a network error, or a null or empty payload all fall back to
 * fragment.loadCachedVideoTypes().
 */
package app.video.feed;

import android.util.Log;
import android.view.View;

import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.fragment.HomeFragment2;

import app.startup.AppUtils;
import app.video.http.BaseCallback;

public class VideoTypeCallback extends BaseCallback<VideoTypeListRes> {
    public final HomeFragment2 fragment;

    public VideoTypeCallback(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onMessage(String message) {
        fragment.skvLoading.setVisibility(View.GONE);
        fragment.loadCachedVideoTypes();
    }

    @Override
    public void onSuccess(VideoTypeListRes data) {
        fragment.skvLoading.setVisibility(View.GONE);
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            AppUtils.logLong(Log.DEBUG, "data: " + data.toString());
            fragment.populateTabs(data);
            // Only non-empty responses are saved, after the tabs have been built from them.
            AppUtils.savePreference("index_video_type", data);
        } else {
            fragment.loadCachedVideoTypes();
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.skvLoading.setVisibility(View.GONE);
        fragment.loadCachedVideoTypes();
    }
}
