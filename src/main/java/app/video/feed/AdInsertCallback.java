/*
 * Collects videos pushed by an RxJava stream into `results` and, when the stream completes,
 * splices them into the feed adapter's list. Ordinary videos are always kept. Ad entries (is_ad ==
 * 1) are kept only when the fragment has a native ad manager, the ad interval has passed since the
 * last ad request, and requestAd returns a token, which is attached to the video. onComplete
 * inserts the batch at index 0, or at index 1 when the current first item has is_ad 2, then
 * reports the inserted range to the adapter.
 */
package app.video.feed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.zenletia.ulookvideo.bean.VideoListRes;

import app.ad.manager.AdManager;
import app.video.feed2.VideoFeedAdapter;
import nativead.view.NativeAdAssigner;

import java.util.List;

//广告加载后，把这了下面的卡片往下挤
public class AdInsertCallback implements Observer {

    public final List results;
    public final VideoCardListFragment.VideoLoadCallback loadCallback;

    public AdInsertCallback(VideoCardListFragment.VideoLoadCallback videoLoadCallback, List results) {
        this.loadCallback = videoLoadCallback;
        this.results = results;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        VideoListRes.Video video = (VideoListRes.Video) o;
        if (video.getIs_ad() == 1) {
            NativeAdAssigner nativeAdToken;
            AdManager nativeAdManager = loadCallback.fragment.getNativeAdManager();
            if (nativeAdManager == null) {
                return;
            }
            // The interval is in seconds and the clock in milliseconds, so an interval of 30 needs
            // 30000 ms since the last request; because of the && short-circuit, requestAd is only
            // called once that time has passed.
            if (System.currentTimeMillis() - VideoCardListFragment.getLastRequestTime(loadCallback.fragment) >= VideoCardListFragment.getAdInterval(loadCallback.fragment) * 1000 && (nativeAdToken = nativeAdManager.requestAd(AdManager.AdType.VIDEO_LIST)) != null) {
                video.setNativeAdToken(nativeAdToken);
                results.add(video);
                // The timestamp moves only when an ad was actually placed, so a failed request
                // does not restart the wait.
                VideoCardListFragment.setLastRequestTime(loadCallback.fragment, System.currentTimeMillis());
            }
        } else {
            results.add(video);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        VideoFeedAdapter videoFeedAdapter = loadCallback.fragment.adapter;
        int position;
        // An is_ad 2 item already at the head keeps its place; e.g. with [X(is_ad 2), A, B], a new
        // batch goes between X and A.
        if (videoFeedAdapter.videos != null && videoFeedAdapter.videos.size() > 0 && videoFeedAdapter.videos.get(0).getIs_ad() == 2) {
            position = 1;
        } else {
            position = 0;
        }
        videoFeedAdapter.videos.addAll(position, results);
        videoFeedAdapter.notifyItemRangeInserted(position, results.size());
    }
}
