/*
 * Vertical swipe video feed: a VerticalViewPager shows pages backed by the `videos` list, and a
 * single VideoView with a MiniPlayerView controller is moved into whichever page plays. The first
 * onResume calls loadVideos, which fetches page `nextPage` for `videoType`, appends the results,
 * reads ad settings from the response config, and after page 1 posts PlayFirstPageRunnable.
 * startPlay finds the pager child whose holder has the wanted position, releases the player,
 * reparents it there, sets a preload-proxied URL and starts it. EventBus events whose first
 * argument is 10 replay, pause or resume playback.
 */
package app.video.feed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.player.controls.MiniPlayerView;
import app.startup.AppUtils;
import app.video.util.PreloadManager;
import app.video.feed2.VideoPagerAdapter;

import xyz.doikki.videoplayer.player.VideoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.EventData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;
import com.zenletia.ulookvideo.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.util.L;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;

public class VideoFeedFragment extends LazyFragment {
    /**
     * The same list instance is handed to VideoPagerAdapter, so appending here followed by a
     * notify updates the pager.
     */
    public List<VideoListRes.Video> videos = new ArrayList<>();
    public VerticalViewPager viewPager;
    public VideoPagerAdapter adapter;

    public MiniPlayerView controller;
    public int currentPosition;
    public VideoView videoPlayer;
    public SpinKitView loadingView;
    public ImageView placeholderView;

    public boolean reverseScroll;
    /**
     * Starts at 1 and advances only after a non-empty page, so an empty or failed load retries the
     * same page.
     */
    public int nextPage = 1;
    public int videoType;

    public boolean firstResume = true;
    public int cpAdInterval = 0;//广告填充d
    public int adInterval = 0;//广告出现频率
    public int minAdIntervalTime = 0;//最小广告请求间隔
    public int startPage = 1;

    public int playerState = 0;
    public int swipeCount = 0;
    public PreloadManager preloadManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiktok3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Without arguments videoType stays 0.
        if (getArguments() != null) {
            videoType = getArguments().getInt("video_type");
        }
    }

    @Override
    public void initViews(View view) {
        loadingView = findView(R.id.skv_loading);
        viewPager = findView(R.id.vertical_view_pager);
        placeholderView = findView(R.id.img_placeholder);
        placeholderView.setVisibility(View.INVISIBLE);
        // startPlay searches only the pager's attached children, so a target page must be within
        // this retained range.
        viewPager.setOffscreenPageLimit(4);
        adapter = new VideoPagerAdapter(videos);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        videoPlayer = new VideoView(getActivity());
        videoPlayer.setLooping(true);
        videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);

        controller = new MiniPlayerView(getActivity());

        videoPlayer.setVideoController(controller);

        videoPlayer.addOnStateChangeListener(new PlayerStateListener(this));

        preloadManager = PreloadManager.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.logLong(Log.DEBUG, "TikTokFragment2----: onResume");
        // Runs once: show the spinner, start the fetch and post a play at 0; if the list is still
        // empty no pager child matches, and the post-load PlayFirstPageRunnable starts playback
        // instead.
        if (firstResume) {
            loadingView.setVisibility(View.VISIBLE);
            loadVideos();
            viewPager.setCurrentItem(0);
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay(VideoFeedFragment.this, 0);
                }
            });
            firstResume = false;
        }
    }

    public final void loadVideos() {
        VideoListReq req = VideoListReq.create(getContext(), videoType, nextPage);
        ApiServiceProxy.getInstance().getVideoList(req)
                .enqueue(new BaseCallback<VideoListRes>() {
                    @Override
                    public void onMessage(String message) {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(VideoListRes data) {
                        loadingView.setVisibility(View.GONE);
                        // Any null level or an empty list leaves the feed, ad settings and
                        // nextPage untouched.
                        if (data != null && data.getData() != null && data.getData().getList() != null
                                && data.getData().getList().size() > 0) {
                            AppUtils.logLong(Log.DEBUG, "VideoListRes2 page: " + nextPage);
                            // Ad settings are overwritten by each non-empty page, so the latest
                            // response wins.
                            adInterval = data.getData().getConfig().getVideo_jg();
                            minAdIntervalTime = data.getData().getConfig().getAd_jg_min();
                            cpAdInterval = data.getData().getConfig().getCp_ad();
                            AppUtils.logLong(Log.DEBUG, "TikTokFragment2 inADInterval: " + adInterval);
                            AppUtils.logLong(Log.DEBUG, "TikTokFragment2 minInADIntervalTime: " + minAdIntervalTime);
                            AppUtils.logLong(Log.DEBUG, "TikTokFragment2 inADIntervalTime: " + cpAdInterval);
                            videos.addAll(data.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Only the first successful page triggers auto-play; later pages just
                            // extend the pager.
                            if (nextPage == 1) {//第一次加载完毕，播放第一个
                                viewPager.post(new PlayFirstPageRunnable(VideoFeedFragment.this));
                            }
                            nextPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Matches on the holder's adapter position rather than the child index, because pager children
     * are not kept in adapter order; if no child matches, nothing changes.
     */
    public static void startPlay(VideoFeedFragment fragment, int position) {
        int count = fragment.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            VideoPagerAdapter.VideoPageViewHolder viewHolder =
                    (VideoPagerAdapter.VideoPageViewHolder) fragment.viewPager.getChildAt(i).getTag();
            if (viewHolder.position != position) {
                continue;
            }
            // Release and detach first so the previous page stops and the single player can be
            // added to the new container.
            fragment.videoPlayer.release();
            AppUtils.removeFromParent(fragment.videoPlayer);
            VideoListRes.Video video = fragment.videos.get(position);
            // The URL goes through the preload manager's proxy instead of being played directly.
            String url = fragment.preloadManager.getProxyUrl(video.getVideo_url());
            L.i("startPlay: position: " + position + "  url: " + url);
            fragment.videoPlayer.setUrl(url);
            fragment.controller.addControlComponent(viewHolder.videoView, true);
            // Added at index 0 so the player sits beneath the page's other views.
            viewHolder.container.addView(fragment.videoPlayer, 0);
            // Registers the player with the shared VideoViewManager under the "list" tag.
            fragment.getVideoViewManager().add(fragment.videoPlayer, "list");
            fragment.videoPlayer.start();
            fragment.currentPosition = position;
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logLong(Log.DEBUG, "TikTokFragment2----: onFragmentPause");
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Shuts down the preload manager and drops the EventBus registration made in onCreate.
        preloadManager.shutdown();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventData eventData) {
        if ("homeTabShow".equals(eventData.getName())) {
            // Only events whose first argument is 10 are handled; other values are ignored.
            if ((int) eventData.getArgs()[0] == 10) {
                final int currentIndex = viewPager.getCurrentItem();
                if (currentIndex >= 0) {
                    // The index is captured now but playback starts 200 ms later, and only if the
                    // fragment is still resumed then.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isResumed()) {
                                VideoFeedFragment.startPlay(VideoFeedFragment.this, currentIndex);
                            }
                        }
                    }, 200);
                }
            }
        } else if ("homeTabHide".equals(eventData.getName())) {
            // Hiding the tab pauses the player but keeps its current source.
            if ((int) eventData.getArgs()[0] == 10) {
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
            }
        } else if ("homeResume".equals(eventData.getName())) {
            // Resumes the existing player rather than calling startPlay again.
            if ((int) eventData.getArgs()[0] == 10) {
                if (videoPlayer != null) {
                    videoPlayer.resume();
                }
            }

        }
    }
}
