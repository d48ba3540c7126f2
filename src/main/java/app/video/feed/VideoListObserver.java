/*
 * Collects one page of videos for VideoCardListFragment and appends it to the fragment's
 * VideoFeedAdapter when the stream completes. A row whose is_ad is not 1 is always kept; an is_ad
 * 1 row is kept only when a native ad token is obtained for it. onError does nothing, so a page
 * whose stream fails is never appended.
 */
package app.video.feed;

import app.ad.manager.AdManager;
import app.video.feed2.VideoFeedAdapter;
import com.zenletia.ulookvideo.bean.VideoListRes;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import nativead.view.NativeAdAssigner;

public class VideoListObserver implements Observer<VideoListRes.Video> {
    public final VideoCardListFragment.ListHolder holder;
    public final List<VideoListRes.Video> results;

    public VideoListObserver(VideoCardListFragment.ListHolder holder, List<VideoListRes.Video> results) {
        this.holder = holder;
        this.results = results;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(VideoListRes.Video video) {
        if (video.getIs_ad() == 1) {
            AdManager manager = holder.outerFragment.getNativeAdManager();
            // Ad rows are spaced by time. When one gets a token, lastRequestTime is reset, so
            // later ad rows within getAdInterval seconds are dropped; with an interval of 60, an
            // ad row 20 s after the last one is skipped.
            if (manager != null && System.currentTimeMillis() - VideoCardListFragment.getLastRequestTime(holder.outerFragment)
                    >= VideoCardListFragment.getAdInterval(holder.outerFragment) * 1000) {
                NativeAdAssigner nativeAdToken = manager.requestAd(AdManager.AdType.VIDEO_LIST);
                if (nativeAdToken != null) {
                    video.setNativeAdToken(nativeAdToken);
                    results.add(video);
                    VideoCardListFragment.setLastRequestTime(holder.outerFragment, System.currentTimeMillis());
                }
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
        VideoFeedAdapter adapter = holder.outerFragment.adapter;
        // New rows go after the old ones: with 20 rows and 5 results, positions 20 to 24 are
        // announced as inserted.
        int before = adapter.videos.size();
        adapter.videos.addAll(results);
        adapter.notifyItemRangeInserted(before, results.size());
    }
}
