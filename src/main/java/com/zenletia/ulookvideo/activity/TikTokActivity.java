/*
 * Plays a vertical, full-screen pager of videos with one shared VideoView, which is moved into
 * whichever page is playing. initView sets up the pager, the player and its MiniPlayerView
 * controller. If the intent carries a video, initView makes it the only item and plays it once the
 * pager has laid out its pages. startPlayAt is the method that starts playback, through a URL from
 * the preload manager. onDestroy shuts that manager down and deletes the cached files.
 */
package com.zenletia.ulookvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import xyz.doikki.videoplayer.player.VideoView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.widget.VerticalViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.video.feed2.VideoPagerAdapter;
import app.video.listener2.BackClickListener;
import app.video.listener2.TikTokPageListener;
import app.player.controls.MiniPlayerView;
import app.video.util.PreloadManager;
import app.startup.AppUtils;
import xyz.doikki.videoplayer.util.L;

public class TikTokActivity extends BaseActivity<VideoView> {
    public VerticalViewPager viewPager;
    public ImageView backButton;
    public VideoPagerAdapter pagerAdapter;
    public List<VideoListRes.Video> videos = new ArrayList<>();
    public VideoListRes.Video initialVideo;
    public int currentPosition;
    public MiniPlayerView videoController;
    // 代理服务器
    public PreloadManager preloadManager;
    public boolean reverseScroll;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_tik_tok;
    }
    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent();
        viewPager = findViewById(R.id.viewpager);
        backButton = findViewById(R.id.tdTopShow_l);
        backButton.setOnClickListener(new BackClickListener(this));

        // Keeps up to four pages alive on each side of the current one, so their holders stay
        // among the pager children that startPlayAt searches.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new VideoPagerAdapter(videos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new TikTokPageListener(this));
        // One VideoView serves the whole activity; startPlayAt detaches it and attaches it again
        // instead of creating one per page.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);

        videoController = new MiniPlayerView(this);
        mVideoView.setVideoController(videoController);
        // 代理服务器
        preloadManager = PreloadManager.getInstance(this);
        Intent intent = getIntent();
        intent.getIntExtra("index", 0);
        initialVideo = (VideoListRes.Video)intent.getSerializableExtra("video");
        if (initialVideo != null) {
            videos.add(initialVideo);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            // Posted so it runs after the pager has created its child views; called at once,
            // startPlayAt would find no child for position 0 and start nothing.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    startPlayAt(TikTokActivity.this, 0);
                }
            });
        }
    }

    /**
     * Finds the laid-out page whose holder position matches, releases the player and removes it
     * from its old parent. It then points the player at that video's URL, inserts it at index 0 of
     * the page container so it is drawn beneath the page's other views, and starts it. If no child
     * matches, nothing changes, currentPosition included.
     */
    public static void startPlayAt(TikTokActivity activity, int position) {
        int childCount = activity.viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = activity.viewPager.getChildAt(i);
            // Expects each pager child's tag to hold its VideoPageViewHolder.
            VideoPagerAdapter.VideoPageViewHolder viewHolder = (VideoPagerAdapter.VideoPageViewHolder) itemView.getTag();
            if (viewHolder.position != position) {
                continue;
            }
            activity.mVideoView.release();
            AppUtils.removeFromParent(activity.mVideoView);
            VideoListRes.Video video = activity.videos.get(position);
            // The video URL is passed through the preload manager and the returned URL is played,
            // not the original one.
            String videoUrl = activity.preloadManager.getProxyUrl(video.getVideo_url());
            L.i("startPlay: position: " + position + "  url: " + videoUrl);
            activity.mVideoView.setUrl(videoUrl);
            activity.videoController.addControlComponent(viewHolder.videoView, true);

            viewHolder.container.addView(activity.mVideoView, 0);
            activity.mVideoView.start();
            activity.currentPosition = position;
            break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除代理服务器
        preloadManager.shutdown();
        // 清除运行缓存
        AppUtils.getProxyCache(this);
        // listFiles returns null when the cache root is missing or is not a directory, hence the
        // null check.
        File[] deleteFiles = AppUtils.proxyCacheServer.config.cacheRoot.listFiles();
        if (deleteFiles != null) {
            for (File deleteFile : deleteFiles) {
                // Only plain files at the top level of the cache root are removed; folders are
                // skipped, and the first failed delete ends the loop.
                if (deleteFile.isDirectory() || !deleteFile.exists())
                    continue;

                if (!deleteFile.delete())
                    break;
            }
        }
    }

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * The Video goes in as a Serializable extra and becomes the pager's first and only item.
     */
    public static void start(Context context, VideoListRes.Video video) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }
}
