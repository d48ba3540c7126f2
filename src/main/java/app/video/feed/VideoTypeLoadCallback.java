/*
 * Handles the response to a request for the video type list made by VideoFragment. Every outcome
 * hides the loading view first. A message, an error, or data that is null or empty falls back to
 * the fragment's cached types. Non-empty data is streamed item by item into a VideoTypeObserver,
 * together with a new list and response object for that observer to fill.
 */
package app.video.feed;

import android.util.Log;
import android.view.View;

import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.fragment.VideoFragment;

import java.util.ArrayList;

import io.reactivex.Observable;

import app.video.http.BaseCallback;
import app.startup.AppUtils;

public class VideoTypeLoadCallback extends BaseCallback {
    public final VideoFragment fragment;

    public VideoTypeLoadCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMessage(String message) {
        fragment.skvLoading.setVisibility(View.GONE);

        fragment.loadCachedVideoTypes();
    }

    @Override
    public void onSuccess(BaseRes response) {
        VideoTypeListRes typeListRes = (VideoTypeListRes) response;

        fragment.skvLoading.setVisibility(View.GONE);

        if (typeListRes != null && typeListRes.getData() != null && typeListRes.getData().size() > 0) {
            AppUtils.logLong(Log.DEBUG, "data: " + typeListRes.toString());
            final VideoTypeListRes cacheVideoTypeListRes = new VideoTypeListRes();
            final ArrayList<VideoTypeListRes.VideoType> cacheVideoTypes = new ArrayList<VideoTypeListRes.VideoType>();

            // fromIterable emits each type in order and then completes; the empty list and
            // response object go to the observer to fill.
            Observable.fromIterable(typeListRes.getData()).subscribe(new VideoTypeObserver(this, cacheVideoTypes, cacheVideoTypeListRes));
        } else {
            fragment.loadCachedVideoTypes();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.skvLoading.setVisibility(View.GONE);

        fragment.loadCachedVideoTypes();
    }
}
