/*
 * Plays one video in a player above a vertical list and fills the list with videos of the same
 * type, loaded page by page as the user pulls up. Item 0 of the adapter's list is the slot for the
 * playing video. onCreate, onItemClick and playNext copy the chosen video into that slot and pass
 * it to playVideo, which rebuilds the player controls and resets fields such as videoId and
 * authorId. Those fields drive the follow, collect and like requests, whose callbacks write flags
 * back into slot 0. When playback ends, onVideoFinished may show a full-screen ad before moving
 * on, and the static helpers expose playNext and the attempt counter to listener classes that are
 * given this activity.
 */
package com.zenletia.ulookvideo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.AttentionReq;
import com.zenletia.ulookvideo.body.LikeReq;
import com.zenletia.ulookvideo.body.VideoListReq;

import java.util.ArrayList;
import java.util.List;

import app.ad.manager.AdHolder;
import app.ad.manager.AdManager;
import app.video.feed2.VideoListAdapter;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.video.listener.ItemClickListener;
import app.dialog.FullscreenDialog;
import app.video.listener2.CollectCallback;
import app.video.listener2.PlaybackCompleteListener;
import app.video.listener2.VideoDismissListener;
import app.video.listener2.VideoFollowCallback;
import app.player.controls.PlayerControlsView;
import app.login.dialog.LoginManager;
import app.resources.drawable.SdkInstance;
import app.startup.AppUtils;
import nativead.view.NativeAdAssigner;
import app.core.sdk.manager.AdDisplayManager;
import ui.adapter.BaseRecyclerAdapter;

public class VideoDetailActivity extends BaseActivity implements OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, ItemClickListener {

    /**
     * KEY_VIDEO has to match the literal "video" that callers such as WatchHistoryActivity put on
     * the intent they pass to the second start overload.
     */
    private static final String KEY_VIDEO = "video";
    private static final String KEY_VIDEO_URL = "url";
    private static final String KEY_VIDEO_TITLE = "title";
    private static final String KEY_VIDEO_LIVE = "isLive";
    private static final String KEY_VIDEO_COVER = "cover";
    private static final String KEY_VIDEO_ID = "video_id";

    public ImageView tdImgTopNavBack;
    public RecyclerView swipeTarget;
    public SwipeToLoadLayout tdSwipeToLoadLayout;
    public FrameLayout tdNativeFramelayout;
    public SpinKitView spinKitView;

    public VideoListAdapter adapter;
    public LinearLayoutManager layoutManager;

    public String videoUrl;
    public String videoTitle;
    public String coverUrl;
    public long videoId;
    public boolean isLive;
    public int authorId;
    /**
     * refreshType is only ever set to loadMoreType in this class, so the load-more branches in
     * loadSameTypeVideos are the ones that run.
     */
    public String loadMoreType = "Load_More";
    public String refreshType = loadMoreType;

    /**
     * This is the next page of same-type videos to request. It goes up only after a non-empty page
     * has been appended, and onItemClick sets it back to 1.
     */
    public int page = 1;
    /**
     * The adapter is built on this list, and onCreate adds the entry video to the adapter's items
     * before any same-type results are appended.
     */
    public List<VideoListRes.Video> videoList = new ArrayList<>();

    /**
     * This holds the time in milliseconds of the last like. The 3-second throttle in
     * onItemOtherClick reads it, and likeVideo writes it.
     */
    public long lastLikeTime = 0;
    public long lastTouchTime;

    /**
     * This is the list index of the video last copied into slot 0. playNext moves it forward by
     * one, and onItemClick sets it to the tapped position.
     */
    public int currentPosition = 0;
    /**
     * This counter is set to 0 when a full-screen ad is shown. Outside classes read and raise it
     * only through getPlayAttempts and incrementPlayAttempts.
     */
    public int playAttempts = 0;
    /**
     * playerStateListener keeps this in step with the player, as normal or full screen.
     */
    public int screenMode = VideoView.PLAYER_NORMAL;

    public PlayerControlsView videoController;
    public GestureView gestureView;

    public boolean isResumed;

    /**
     * Runs when a video finishes. It takes off the gesture layer and hides the controls, then
     * either shows a full-screen ad or goes straight to playNext.
     */
    public static void onVideoFinished(VideoDetailActivity activity) {
        if (activity.videoController != null) {
            activity.videoController.removeControlComponent(activity.gestureView);
            activity.videoController.hide();
        }

        // An ad is requested only when AdHolder holds none. If none can be had, playback falls
        // through to playNext.
        if (!AdHolder.getInstance().hasCurrent()) {
            NativeAdAssigner ad = activity.getNativeAdManager(true)
                    .requestAd(AdManager.AdType.VIDEO_FULL);

            if (ad != null) {
                activity.playAttempts = 0;

                Dialog dialog = new FullscreenDialog(activity, ad);
                dialog.setOnDismissListener(new VideoDismissListener(activity));
                dialog.show();

                AdHolder holder = AdHolder.getInstance();
                // The first ad shown stays in the holder. The hasCurrent check above then stops
                // another full-screen ad from being requested for as long as it is held.
                if (holder.current == null) {
                    holder.current = ad;
                }
                // While the ad dialog is up, the next video is not started here. Whatever happens
                // after dismissal is left to VideoDismissListener.
                return;
            }
        }

        activity.playNext();
    }

    /**
     * Moves to the next list item and plays it in slot 0. The follow and collect checks run again
     * because the author and video have changed.
     */
    public final void playNext() {
        List<VideoListRes.Video> list = adapter.items;
        if (list != null) {
            currentPosition++;
            // With 3 items and currentPosition at 2, the counter becomes 3 and the method returns.
            // The current video stays, and the counter stays at 3.
            if (currentPosition >= list.size()) {
                return;
            }
            mVideoView.release();
            VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(currentPosition);
            // The next item is copied over slot 0, so the header shows it while the item also
            // stays at its own index.
            adapter.setItem(0, video);
            playVideo(video);
            checkFollowStatus();
            checkCollectStatus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);

        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.hide();

        mVideoView = findViewById(R.id.video2_player);
        // playVideo sets this scale type again around each start, so this value applies only until
        // the first video is set.
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);

        // The adapter has two listeners: a row tap goes to onItemClick, and a tap on a view inside
        // a row goes to onItemOtherClick.
        adapter = new VideoListAdapter(this, R.layout.td_recycler_item_video_list, videoList);
        adapter.itemClickListener = this::onItemClick;
        adapter.itemOtherClickListener = this;
        swipeTarget.setAdapter(adapter);

        // Pull-to-refresh is turned off, and only pulling up to load more is enabled.
        tdSwipeToLoadLayout.setRefreshEnabled(false);
        tdSwipeToLoadLayout.setOnLoadMoreListener(this);

        getInAdManager(true);

        Intent intent = getIntent();
        if (intent != null) {

            // The serialized Video under KEY_VIDEO becomes item 0, the slot that holds the playing
            // video. The first start overload sends none, and then nothing is played or listed.
            VideoListRes.Video video = (VideoListRes.Video) intent.getSerializableExtra(KEY_VIDEO);
            // Returning here also skips registering the completion listener and preloading the ad
            // below. Without the extra, video end does not lead to onVideoFinished from this
            // activity.
            if (video == null) {
                return;
            }
            AppUtils.logLong(Log.DEBUG, "video1: " + video.toString());

            // playVideo, called just below, replaces all five of these fields with values from the
            // video itself, so these extras do not last past this block.
            videoUrl = intent.getStringExtra(KEY_VIDEO_URL);
            coverUrl = intent.getStringExtra(KEY_VIDEO_COVER);
            isLive = intent.getBooleanExtra(KEY_VIDEO_LIVE, false);
            videoTitle = intent.getStringExtra(KEY_VIDEO_TITLE);
            videoId = intent.getLongExtra(KEY_VIDEO_ID, 0);

            // The entry video is added before the same-type load starts, so the loaded pages are
            // appended after it.
            adapter.items.add(video);
            adapter.notifyItemInserted(adapter.items.size() - 1);

            playVideo(video);

            // checkFollowStatus and followAuthor read this field; playVideo keeps it on the author
            // of the playing video.
            authorId = video.getAuthor().getAuthor_id();

            // The spinner stays visible until one of the three callbacks in loadSameTypeVideos
            // hides it.
            spinKitView.setVisibility(View.VISIBLE);
            loadSameTypeVideos();
            checkFollowStatus();
            checkCollectStatus();
        }

        // PlaybackCompleteListener gets this activity. It is registered once here, not again in
        // each playVideo call.
        mVideoView.addOnStateChangeListener(new PlaybackCompleteListener(this));

        // This preloads the full-screen ad type that onVideoFinished asks for later.
        getNativeAdManager(true)
                .preload(new AdManager.AdType[]{AdManager.AdType.VIDEO_FULL});

    }

    public static void triggerPlayNext(VideoDetailActivity activity) {
        activity.playNext();
    }

    public static int getPlayAttempts(VideoDetailActivity activity) {
        return activity.playAttempts;
    }

    /**
     * This is a post-increment, so it returns the value before the increase. For example, with
     * playAttempts at 0 it returns 0 and leaves the field at 1.
     */
    public static int incrementPlayAttempts(VideoDetailActivity activity) {
        return activity.playAttempts++;
    }

    @Override
    public void onItemOtherClick(int position, View inner) {

        // A like on position 0 is refused if it comes within 3000 ms of lastLikeTime. For example,
        // a like at 10000 ms followed by another at 12000 ms gives a gap of 2000 ms, which is
        // under the limit, so a toast is shown. Likes on other positions are never blocked; they
        // only update the time.
        if (inner.getId() == R.id.td_img_like) {
            VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(position);

            long videoId = video.getVideo_id();

            AppUtils.logLong(Log.DEBUG, "xposition: " + position);

            long currentTime = System.currentTimeMillis();
            if (position == 0) {
                if (currentTime - lastLikeTime <= 3000) {
                    AppUtils.showToast(this, getString(R.string.td_operate_too_much));
                    return;
                }
            } else {
                lastLikeTime = currentTime;
            }

            likeVideo(videoId, position);

        } else if (inner.getId() == R.id.td_img_collection) {

            // Collecting acts on slot 0 and the videoId field, not on the tapped position, so it
            // always targets the playing video.
            if (UserData.getUser() == null) {
                showLoginDialog();
            } else {
                VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(0);
                if (video.isCollected()) {
                    AppUtils.showToast(this, getResources().getString(R.string.td_already_collection));
                } else {
                    ApiServiceProxy.getInstance().service.collection(new LikeReq(videoId))
                            .enqueue(new CollectCallback(this));
                }
            }


        } else if (inner.getId() == R.id.td_btn_show_big_ad) {

            AdDisplayManager.getInstance().show(this);

        } else if (inner.getId() == R.id.td_btn_attention) {
            // The tapped item's author is passed to the follow callback, but followAuthor sends
            // the request for the authorId field, which belongs to the playing video.
            AppUtils.logLong(Log.DEBUG, "td_btn_attention");
            VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(position);
            Author author = video.getAuthor();
            followAuthor(author);
        }

    }

    /**
     * Asks the server whether the playing video is collected, but only when a user is logged in.
     * Status 406 marks slot 0 as collected and 409 clears the mark. Any other status leaves the
     * flag as it is, but slot 0 is still written back. Messages and errors are ignored.
     */
    public final void checkCollectStatus() {

        if (UserData.getUser() != null) {
            ApiServiceProxy.getInstance().service.isCollected(new LikeReq(videoId))
                    .enqueue(new BaseCallback<CommonRes>() {
                        @Override
                        public void onSuccess(CommonRes r) {
                            if (r != null) {
                                VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(0);
                                if (r.getStatus() == 406) {
                                    video.setCollected(true);

                                } else if (r.getStatus() == 409) {
                                    video.setCollected(false);
                                }
                                adapter.setItem(0, video);
                            }
                        }

                        @Override
                        public void onMessage(String msg) {

                        }
                        @Override
                        public void onError(Throwable t) {
                        }

                    });
        }

    }

    /**
     * Works the same way as checkCollectStatus, but for authorId. Status 404 marks slot 0 as
     * followed, 408 clears it, and other statuses leave the flag unchanged.
     */
    public final void checkFollowStatus() {

        if (UserData.getUser() != null) {
            ApiServiceProxy.getInstance().service.isFollowed(new AttentionReq(authorId))
                    .enqueue(new BaseCallback<CommonRes>() {
                        @Override
                        public void onSuccess(CommonRes r) {

                            VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(0);
                            if (r != null) {
                                if (r.getStatus() == 404) {
                                    video.setFollowed(true);
                                } else if (r.getStatus() == 408) {
                                    video.setFollowed(false);
                                }
                                adapter.setItem(0, video);
                            }
                        }

                        @Override
                        public void onMessage(String msg) {

                        }
                        @Override
                        public void onError(Throwable t) {

                        }

                    });
        }
    }

    /**
     * When no user is logged in, the login check runs instead. If slot 0 already shows the author
     * as followed, only a toast is shown.
     */
    public final void followAuthor(Author author) {
        if (UserData.getUser() != null) {

            VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(0);
            if (video.isFollowed()) {
                AppUtils.showToast(this, getResources().getString(R.string.td_already_attention));
            } else {
                ApiServiceProxy.getInstance().service.attention(new AttentionReq(authorId))
                        .enqueue(new VideoFollowCallback(this, author));
            }

        } else {
            AppUtils.checkLogin(this);
        }


    }

    public final void showLoginDialog() {
        AppUtils.checkLogin(this);
    }

    /**
     * The count goes up on screen before the request is sent, and the server's reply is ignored.
     * For example, a count of 12 shows 13 whether or not the request succeeds.
     */
    public final void likeVideo(long videoId, int position) {
        VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(position);
        video.setLike(video.getLike() + 1);
        adapter.setItem(position, video);
        ApiServiceProxy.getInstance().service.like(new LikeReq(videoId))
                .enqueue(new BaseCallback<CommonRes>() {
                    @Override
                    public void onSuccess(CommonRes r) {

                    }

                    @Override
                    public void onMessage(String msg) {

                    }
                    @Override
                    public void onError(Throwable t) {

                    }

                });
        lastLikeTime = System.currentTimeMillis();
    }

    /**
     * Copies the video's fields into the activity's fields and releases the previous playback. It
     * then builds a new controller with prepare, gesture, complete, title, VOD and error layers,
     * and starts playing. It also records a view for the video.
     */
    public final void playVideo(VideoListRes.Video video) {

        videoUrl = video.getVideo_url();
        videoTitle = video.getVideo_title();
        videoId = video.getVideo_id();
        // isLive is forced to false here, so the VodControlView branch below is the one taken and
        // seeking stays enabled.
        isLive = false;
        coverUrl = video.getVideo_cover();
        authorId = video.getAuthor().getAuthor_id();

        if (mVideoView != null) {
            mVideoView.release();
        }

        videoController = new PlayerControlsView(this);

        videoController.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);
        ImageView cover = prepareView.findViewById(R.id.thumb);
        Glide.with(this)
                .load(coverUrl)
                .into(cover);
        videoController.addControlComponent(new IControlComponent[]{prepareView});

        // The gestureView field is replaced with each new controller, so onVideoFinished removes
        // the layer that belongs to the current video.
        gestureView = new GestureView(this);
        videoController.addControlComponent(new IControlComponent[]{gestureView});

        videoController.addControlComponent(new IControlComponent[]{new CompleteView(this)});

        TitleView titleView = new TitleView(this);
        videoController.addControlComponent(new IControlComponent[]{titleView});

        if (isLive) {
            videoController.addControlComponent(new IControlComponent[]{new LiveControlView(this)});
        } else {
            videoController.addControlComponent(new IControlComponent[]{new VodControlView(this)});
        }
        videoController.addControlComponent(new IControlComponent[]{new ErrorView(this)});
        videoController.setCanChangePosition(!isLive);
        // When the controller asks for the next video, VideoDetailNextListener is told. It gets
        // this activity and can reach triggerPlayNext.
        videoController.setOnPlayNextVideoListener(new VideoDetailNextListener(this));

        titleView.setTitle(videoTitle);
        mVideoView.setVideoController(videoController);
        mVideoView.setUrl(videoUrl);
        // The scale is set to MATCH_PARENT only around start() and is put back to ORIGINAL
        // straight after.
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        // The same playerStateListener instance is added again on every call to playVideo.
        mVideoView.addOnStateChangeListener(playerStateListener);
        mVideoView.start();
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
        long time = mVideoView.getDuration();
        AppUtils.logLong(Log.DEBUG, "Time: " + time);

        AppUtils.recordView(videoId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN changes no field here, and every event is passed to the superclass
        // unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.currentTimeMillis();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps screenMode in step with the player and shows the back button only in normal mode,
     * hiding it in full screen. Play-state changes and other player states are ignored.
     */
    public VideoView.OnStateChangeListener playerStateListener = new VideoView.OnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {

        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    VideoDetailActivity.this.screenMode = VideoView.PLAYER_NORMAL;
                    AppUtils.logLong(Log.DEBUG, "小屏");
                    tdImgTopNavBack.setVisibility(View.VISIBLE);
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    VideoDetailActivity.this.screenMode = VideoView.PLAYER_FULL_SCREEN;
                    AppUtils.logLong(Log.DEBUG, "全屏");
                    tdImgTopNavBack.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View inner, int position) {

        // Taps on positions 0 and 1 are ignored. For example, a tap on position 4 copies that
        // video into slot 0, plays it and sets currentPosition to 4, so the next playNext plays
        // item 5.
        if (position > 1) {
            // The page counter goes back to 1, but the loaded items stay in the list.
            page = 1;
            VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(position);
            if (video == null) return;
            adapter.setItem(0, video);
            playVideo(video);
            checkFollowStatus();
            checkCollectStatus();

            currentPosition = position;
        }

    }

    /**
     * Requests the same-type page for the current page number and the playing videoId. On a
     * non-empty result the page is appended and the page number goes up, for example from page 1
     * to 2. The spinner is hidden on success, on message and on error.
     */
    public final void loadSameTypeVideos() {
        VideoListReq req = VideoListReq.create(this, 0, page, videoId);
        ApiServiceProxy.getInstance().sameTypeVideo(req).enqueue(new BaseCallback<VideoListRes>() {
            @Override
            public void onSuccess(VideoListRes r) {
                spinKitView.setVisibility(View.GONE);
                // An empty page at the end stops the indicator too.
                if (refreshType.equals(loadMoreType)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
                if (r != null) {
                    if (r.getData() != null && r.getData().getList().size() > 0) {
                        if (refreshType.equals(loadMoreType)) {
                            AppUtils.logLong(Log.DEBUG, "Refresh_Type: " + refreshType);
                            adapter.addItems(r.getData().getList());
                            adapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                }

            }
            @Override
            public void onMessage(String msg) {
                spinKitView.setVisibility(View.GONE);
                if (refreshType.equals(loadMoreType)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                spinKitView.setVisibility(View.GONE);
                if (refreshType.equals(loadMoreType)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Sets load-more mode, which loadSameTypeVideos checks before appending and stopping the
        // indicator.
        refreshType = loadMoreType;
        loadSameTypeVideos();
    }

    /**
     * The binding class calls this through its click listener on the back image.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.td_img_top_nav_back) {
            finish();
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((LoginManager) SdkInstance.getInstance()).onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * This overload sets no KEY_VIDEO or KEY_VIDEO_ID extra, so onCreate plays and lists nothing.
     */
    public static void start(Context context, String url, String title, String cover, boolean isLive) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO_URL, url);
        intent.putExtra(KEY_VIDEO_TITLE, title);
        intent.putExtra(KEY_VIDEO_LIVE, isLive);
        intent.putExtra(KEY_VIDEO_COVER, cover);
        context.startActivity(intent);
    }

    /**
     * This overload adds its extras to the intent the caller passes in, so anything the caller has
     * already put there, such as the serialized video under "video", reaches onCreate.
     */
    public static void start(Context context, String url, String title, String cover, long videoId, boolean isLive, Intent intent) {
        intent.putExtra(KEY_VIDEO_URL, url);
        intent.putExtra(KEY_VIDEO_TITLE, title);
        intent.putExtra(KEY_VIDEO_LIVE, isLive);
        intent.putExtra(KEY_VIDEO_COVER, cover);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        context.startActivity(intent);
    }
}
