/*
 * Collects refreshed videos from an Rx stream and inserts them at the top of the fragment's
 * recycler adapter. Ads are filtered the same way as on the load-more path: an is_ad 1 item stays
 * only if a native ad manager exists, the ad interval has passed and requestAd returns a token.
 * That token is attached to the item and restarts the interval.
 */
package app.video.feed;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.zenletia.ulookvideo.bean.VideoListRes;

import java.util.List;

import nativead.view.NativeAdAssigner;
import app.ad.manager.AdManager;
import app.video.feed2.VideoRecyclerAdapter;
import app.startup.AppUtils;

public class RefreshCallback implements Observer {
    public final List list;
    public final VideoListFragment.Holder holder;

    public RefreshCallback(VideoListFragment.Holder holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onNext(Object item) {
        VideoListRes.Video video = (VideoListRes.Video) item;

        if (video.getIs_ad() == 1) {
            AppUtils.logLong(Log.DEBUG, "REFRESHING " + (System.currentTimeMillis() - holder.outer.lastRequestTime));
            AdManager adManager = holder.outer.getNativeAdManager();
            if (adManager != null) {
                // getYsAd is multiplied to milliseconds: with 20, an ad needs at least 20000 ms
                // since the last successful request.
                if (System.currentTimeMillis() - holder.outer.lastRequestTime >= VideoListFragment.getYsAd(holder.outer) * 1000) {
                    NativeAdAssigner nativeAdToken = adManager.requestAd(AdManager.AdType.INDEX_LIST);
                    if (nativeAdToken != null) {
                        video.setNativeAdToken(nativeAdToken);
                        list.add(video);
                        VideoListFragment.setLastRequestTime(holder.outer, System.currentTimeMillis());
                    }
                }
            }
        } else {
            list.add(video);
        }
    }

    /**
     * Subscription and errors are ignored, so after an error the adapter is unchanged.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {
        VideoRecyclerAdapter adapter = holder.outer.adapter;
        List<VideoListRes.Video> videos = adapter.videos;
        // Insert after a leading item whose is_ad is 2.
        int start = 0;
        // For example, with [X(is_ad 2), A, B] and 2 new items, the new items take positions 1 and
        // 2 and A moves to 3.
        if (videos != null && videos.size() > 0 && adapter.videos.get(0).getIs_ad() == 2) {
            start = 1;
        }
        adapter.videos.addAll(start, list);
        // Reports list.size() rows inserted from start.
        adapter.notifyItemRangeInserted(start, list.size());
    }

}
