/*
 * Collects one page of videos from an Rx stream into list and, on completion, appends them to the
 * end of the fragment's recycler adapter. An item with is_ad 1 is kept only when the native ad
 * manager exists, the ad interval has passed since lastRequestTime, and requestAd returns a token.
 * Any other ad item is dropped.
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

public class LoadMoreCallback implements Observer {
    public final List list;
    public final VideoListFragment.Holder holder;

    public LoadMoreCallback(VideoListFragment.Holder holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onNext(Object item) {
        VideoListRes.Video video = (VideoListRes.Video) item;

        if (video.getIs_ad() == 1) {
            AppUtils.logLong(Log.DEBUG, "LOAD_MORE " + (System.currentTimeMillis() - holder.outer.lastRequestTime));
            AdManager adManager = holder.outer.getNativeAdManager();

            if (adManager != null) {
                // getYsAd is multiplied by 1000 to compare with milliseconds: with 30, an ad is
                // allowed 30000 ms after lastRequestTime. The timestamp advances only when a token
                // is obtained.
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
     * Subscription and errors are ignored, so after an error no rows are added.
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
        // The size is read before addAll, so it is the index of the first new row.
        int size = adapter.videos.size();
        adapter.videos.addAll(list);
        // With 10 existing and 5 new, this notifies 5 rows inserted from 10.
        adapter.notifyItemRangeInserted(size, list.size());
    }
}
