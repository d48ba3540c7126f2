/*
 * Shows a paged list of videos of one type and plays them with a single shared VideoView that is
 * moved into whichever row is playing. requestVideoList loads pages on pull to refresh, pull-up
 * load more and scrolling near the end, and hands the rows to RefreshCallback or LoadMoreCallback.
 * When scrolling stops, the first fully visible video row is played, and a row scrolled out of
 * view stops the player. VideoStateListener and screenModeListener feed play state and screen mode
 * back into fields that decide between replay, the interstitial count and the full-screen native
 * ad dialog. onCreate must run before initViews, and initViews before onFirstLoad.
 */
package app.video.feed;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import xyz.doikki.videoplayer.player.VideoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.BaseActivity;
import com.zenletia.ulookvideo.activity.MainActivity;
import com.zenletia.ulookvideo.activity.VideoAuthorActivity;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.LikeReq;
import com.zenletia.ulookvideo.body.VideoListReq;

import java.util.ArrayList;
import java.util.List;

import app.ad.manager.AdHolder;
import app.ad.manager.AdManager;
import app.ad.manager.InterstitialManager;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.dialog.FullscreenDialog;
import app.player.controls.OrientationControlView;
import app.startup.AppUtils;
import app.video.feed2.VideoRecyclerAdapter;
import app.video.listener.IndexCallback;
import app.video.listener.ItemClickListener;
import app.video.listener.PositionListener;
import app.video.listener.SelectListener;
import io.reactivex.Observable;
import nativead.view.NativeAdAssigner;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;

/**
 * The interfaces are wired in initViews: the adapter gets this fragment as playListener and
 * itemActionListener, and the swipe layout gets it for both refresh and load more.
 */
public class VideoListFragment extends LazyFragment implements IndexCallback, PositionListener, SelectListener, ItemClickListener, OnRefreshListener, OnLoadMoreListener {


    /**
     * Sent with every list request; onCreate reads it from the "video_type" argument, and it stays
     * 0 when the fragment has no arguments.
     */
    public int videoType;

    public SpinKitView loadingView;


    public SwipeToLoadLayout swipeLayout;
    public RecyclerView recyclerView;
    public VideoRecyclerAdapter adapter = null;


    /**
     * Backing list handed to the adapter; playAt, onIndexChanged and onSelectChanged index it by
     * adapter position.
     */
    public List<VideoListRes.Video> videoList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * -1 means no row holds the player. playAt and onIndexChanged return early when asked for the
     * index already playing, and stopPlayback resets it to -1.
     */
    public int currentPlayingIndex = -1;
    /**
     * Starts at -1. In the shown code only VideoStateListener changes it, copying
     * currentPlayingIndex when the player goes idle, and onResume replays that row.
     */
    public int lastPlayingIndex = currentPlayingIndex;

    public String REFRESHING = "Refreshing";
    public String LOAD_MORE = "Load_More";
    /**
     * Compared with equals in every callback to choose between the refresh path (ad row, play
     * first row) and the append path, and to end the matching spinner.
     */
    public String loadState = REFRESHING;
    /**
     * Next page to ask for, starting at 1. Each non-empty response adds one and an empty one
     * resets it to 1; a refresh does not reset it, so a second refresh asks for page 2.
     */
    public int page = 1;//页面下标
    /**
     * Milliseconds of the last allowed like; while it is 0, the first repeated tap easily passes
     * the 3000 ms check.
     */
    public long lastLikeTime = 0;

    /**
     * VideoStateListener raises it on each playback completion; once it reaches 3 while in full
     * screen, showInterstitialOrResume replaces the plain replay.
     */
    public int retryCount = 0;

    /**
     * Kept in step by screenModeListener; VideoStateListener reads it to decide whether the ad
     * path may run.
     */
    public int screenMode = VideoView.PLAYER_NORMAL;
    /**
     * Created in onCreate, so onCreate must run before any full-screen change posts to it;
     * onDestroy clears it.
     */
    public Handler handler;

    public VideoView videoView;
    public ErrorView errorView;
    public OrientationControlView orientationView;
    public TitleView titleView;
    public CompleteView completeView;


    /**
     * Copied from the config of each non-empty page, so the latest page's config wins; ysAd is
     * read through getYsAd.
     */
    public int ysAd;
    public int fullScreenRatio;


    @Override
    public int getLayoutId() {
        return R.layout.video_list_fragment;
    }

    /**
     * Builds one VideoView with its controller components, which playAt later moves between rows,
     * then sets up the list, the adapter and the scroll and swipe listeners. This must run before
     * any playAt, since playAt uses videoView, titleView and layoutManager.
     */
    @Override
    public void initViews(View view) {
        //初始化播放器
        videoView = new VideoView(getActivity());
        // VideoStateListener handles the idle and completion states; screenModeListener, added
        // further down, tracks normal versus full screen.
        videoView.setOnStateChangeListener(new VideoStateListener(this));//监听播放器事件
        //创建控制器，交给控制器去管理
        orientationView = new OrientationControlView(getActivity());

        errorView = new ErrorView(getActivity());
        orientationView.addControlComponent(errorView);

        completeView = new CompleteView(getActivity());
        orientationView.addControlComponent(completeView);


        titleView = new TitleView(getActivity());
        orientationView.addControlComponent(titleView);


        GestureView gestureView = new GestureView(getActivity());//手势控制
        orientationView.addControlComponent(gestureView);

        //设置是否监听屏幕旋转
        orientationView.setEnableOrientation(true);

        //设置控制器给播放器
        videoView.setVideoController(orientationView);

        //开始监听播放状态
        videoView.addOnStateChangeListener(screenModeListener);

        loadingView = findView(R.id.loading_view);
        swipeLayout = findView(R.id.swipeLayout);
        recyclerView = findView(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoRecyclerAdapter(videoList, getContext());
        adapter.playListener = this;//设置播放监听
        adapter.itemActionListener = this;//设置Item子控件的点击事件

        // A click on a row's user info opens the author's page through onSelectChanged; other
        // child clicks go to onItemOtherClick, where likes are handled.
        adapter.itemClickListener = position -> {//用户点击 用户信息
            onSelectChanged(position);
        };
        adapter.itemOtherClickListener = (position, childView) -> {
            onItemOtherClick(position, childView);
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // playAt puts the player at child 0 of video_container, so checking that child
                // tells whether the row leaving the window is the playing one; in full screen the
                // player keeps running.
                if (view.getId() == R.id.video_item_root) {
                    FrameLayout frameLayout = view.findViewById(R.id.video_container);
                    View v = frameLayout.getChildAt(0);
                    if (v != null && v == videoView && !videoView.isFullScreen()) {
                        stopPlayback();
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Once scrolling stops, the first attached video row whose container is fully
                // visible is played. A row counts as fully visible when its local visible rect
                // runs from 0 to its height, for example 0 to 600 for a 600 px container.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    L.d("ChildCount:" + childCount);
                    for (int i = 0; i < childCount; i++) {
                        View view = recyclerView.getChildAt(i);
                        if (view.getId() == R.id.video_item_root) {
                            // The cast needs each video row's tag to be its VideoViewHolder.
                            VideoRecyclerAdapter.VideoViewHolder viewHolder = (VideoRecyclerAdapter.VideoViewHolder) view.getTag();
                            Rect rect = new Rect();
                            viewHolder.videoContainer.getLocalVisibleRect(rect);
                            int videoHeight = viewHolder.videoContainer.getHeight();
                            //本例设置完全可见时才进行播放
                            if (rect.top == 0 && rect.bottom == videoHeight) {
                                playAt(viewHolder.getAdapterPosition());
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();//列表总元素
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();//最后可视元素
                    // Loads more when the last fully visible row is the final row or, with more
                    // than three rows, the third from last; with 10 rows that is position 9 or 7.
                    // This fires on every scroll step that meets the test, and canRequest drops
                    // the repeats while a request runs.
                    if (lastCompletelyVisibleItemPosition == (layoutManager.getItemCount() - 1) || (totalItemCount > 3 && lastCompletelyVisibleItemPosition == (totalItemCount - 3))) {//最后一条
                        //执行加载更多
                        onLoadMore();
                    }
                }
            }

        });

        // This fragment serves both pull-to-refresh and pull-up load more.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

    }

    public long lastRequestTime = 0;//上次请求的时间戳
    public boolean canRequest = true;

    /**
     * canRequest allows one request in flight. It is cleared before enqueue and set back in every
     * callback, so a refresh or load more during a request is dropped, leaving loadState to the
     * request in flight, and only the loading view is hidden.
     */
    public final void requestVideoList() {
        if (!canRequest) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        canRequest = false;
        VideoListReq body = VideoListReq.create(getContext(), videoType, page);
        ApiServiceProxy.getInstance().getVideoList(body).enqueue(new BaseCallback<VideoListRes>() {

            @Override
            public void onSuccess(VideoListRes body) {
                loadingView.setVisibility(View.GONE);
                canRequest = true;
                if (body != null) {
                    AppUtils.logLong(Log.DEBUG, "data: " + body.getData());
                    // A missing or empty list only ends the spinner and resets page to 1; the list
                    // is left as it was and page is not advanced.
                    if (body.getData() == null
                            || body.getData().getList() == null
                            || body.getData().getList().size() <= 0) {
                        page = 1;//没有数据了，重置页码
                        if (loadState.equals(REFRESHING)) {
                            swipeLayout.setRefreshing(false);
                        }

                        if (loadState.equals(LOAD_MORE)) {
                            swipeLayout.setLoadingMore(false);
                        }
                        return;
                    }

                    ysAd = body.getData().getConfig().getYs_ad();
                    fullScreenRatio = body.getData().getConfig().getFull_screen_reta();
                    if (loadState.equals(REFRESHING)) {
                        swipeLayout.setRefreshing(false);
                        // Only a refresh at page 1 inserts the ad row at position 0, and only when
                        // row 0 is not already an is_ad 2 row, so repeated first-page refreshes do
                        // not stack ad rows.
                        if (page == 1) {
                            //用户第一次刷新插入广告
                            List<VideoListRes.Video> videos = new ArrayList<>();
                            VideoListRes.Video ad = new VideoListRes.Video(2);
                            videos.add(ad);
                            if (adapter.videos == null
                                    || adapter.videos.size() <= 0
                                    || adapter.videos.get(0).getIs_ad() != 2) {
                                adapter.videos.addAll(0, videos);//插入广告
                                adapter.notifyItemRangeInserted(0, videos.size());
                            }
                        }
                        List<VideoListRes.Video> videos = new ArrayList<>();
                        // RefreshCallback and LoadMoreCallback receive the fragment through
                        // Holder, together with the fresh videos list, as the page's rows are
                        // emitted one by one.
                        Observable.fromIterable(body.getData().getList())
                                .subscribe(new RefreshCallback(new Holder(VideoListFragment.this), videos));
                        // Posted so that playAt(0) runs after the current message, once the new
                        // rows can be laid out; if row 0 is the ad row, playAt stops any playback
                        // and returns without playing.
                        recyclerView.post(new PlayFirstRunnable(VideoListFragment.this));
                    }

                    if (loadState.equals(LOAD_MORE)) {
                        List<VideoListRes.Video> videos = new ArrayList<>();
                        Observable.fromIterable(body.getData().getList())
                                .subscribe(new LoadMoreCallback(new Holder(VideoListFragment.this), videos));
                        swipeLayout.setLoadingMore(false);
                    }
                    // For example, page 1 answered with rows becomes 2, so the next request asks
                    // for page 2.
                    page++;//页面下标加1
                } else {
                    // A null body only ends the spinner and leaves page unchanged.
                    if (loadState.equals(REFRESHING)) {
                        swipeLayout.setRefreshing(false);
                    }

                    if (loadState.equals(LOAD_MORE)) {
                        swipeLayout.setLoadingMore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures and server messages leave page and the list as they were; they only
                // allow requests again and end the spinner.
                loadingView.setVisibility(View.GONE);
                canRequest = true;
                if (loadState.equals(REFRESHING)) {
                    swipeLayout.setRefreshing(false);
                }

                if (loadState.equals(LOAD_MORE)) {
                    swipeLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onMessage(String error) {
                loadingView.setVisibility(View.GONE);
                canRequest = true;
                if (loadState.equals(REFRESHING)) {
                    swipeLayout.setRefreshing(false);
                }

                if (loadState.equals(LOAD_MORE)) {
                    swipeLayout.setLoadingMore(false);
                }
            }
        });
    }


    /**
     * On  小屏回调 点赞
     */
    @Override
    public void onItemOtherClick(int position, View v) {
        AppUtils.logLong(Log.DEBUG, "onItemOtherClickListener");
        int id = v.getId();
        // Only taps on more_container count as likes; taps on other ids are ignored.
        if (id == R.id.more_container) {//点赞
            AppUtils.logLong(Log.DEBUG, "td_ll_like");

            long video_id = adapter.videos.get(position).getVideo_id();

            // A tap on a different row restarts the timer and likes at once, while a repeat on the
            // same row within 3000 ms shows a toast. For example, taps on row 4 at 0 ms and 2000
            // ms give one like and a toast, and a third tap at 3500 ms likes again.
            if (lastLikedPosition != position) {
                lastLikeTime = System.currentTimeMillis();
                lastLikedPosition = position;
            } else {
                if (System.currentTimeMillis() - lastLikeTime > 3000) {//超过3s 可以点赞
                    //发请求
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.only_like_per_three_score));
                    return;
                }
            }

            likeVideo(video_id, position);

        }
    }

    /**
     * Starts at 0, so the first tap on row 0 goes through the timer branch, which passes because
     * lastLikeTime is still 0.
     */
    public int lastLikedPosition = 0;

    /**
     * Raises the row's like count, sets its liked flag and redraws the row before the request is
     * sent. The callbacks do nothing, so the local change stays whatever the server answers.
     */
    public final void likeVideo(long video_id, int position) {
        VideoListRes.Video video = adapter.videos.get(position);
        video.setLike(video.getLike() + 1);
        video.setLike(true);
        adapter.notifyItemChanged(position, video);
        ApiServiceProxy.getInstance().service.like(new LikeReq(video_id)).enqueue(new BaseCallback<CommonRes>() {
            @Override
            public void onSuccess(CommonRes body) {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onMessage(String message) {

            }
        });
        // Restarts the 3000 ms window from the moment the request is enqueued.
        lastLikeTime = System.currentTimeMillis();
    }

    /**
     * Static accessor for callers that only hold the fragment.
     */
    public static int getYsAd(VideoListFragment fragment) {
        return fragment.ysAd;
    }

    /**
     * Returns the time it stores, so callers can use it in an expression.
     */
    public static long setLastRequestTime(VideoListFragment fragment, long time) {
        fragment.lastRequestTime = time;
        return time;
    }


    /**
     * Records each change between normal and full screen in screenMode and counts entries into
     * full screen toward an interstitial.
     */
    public VideoView.OnStateChangeListener screenModeListener = new VideoView.OnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playerState) {


        }

        @Override
        public void onPlayerStateChanged(int playerMode) {
            switch (playerMode) {
                case VideoView.PLAYER_FULL_SCREEN:
                    // Only a change into full screen is counted; further full-screen reports while
                    // already in full screen are not.
                    if (screenMode != VideoView.PLAYER_FULL_SCREEN) {
                        // Runs 50 ms later on handler. The count lives in the shared AdHolder.
                        // Once it is above 3 (the fourth entry), an interstitial is tried on each
                        // entry until one shows, and only a shown ad resets the count to 0.
                        // Outside a BaseActivity the count grows but no ad is tried.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdHolder adHolder = AdHolder.getInstance();
                                FragmentActivity activity = getActivity();
                                adHolder.count++;//大屏放大的时候，计数+1
                                if (activity instanceof BaseActivity) {
                                    InterstitialManager interstitialManager = ((BaseActivity) activity).getInAdManager(true);
                                    if (adHolder.count > 3) {//超过3次
                                        if (interstitialManager.showIfReady("N", 30 * 1000)) {//如果有广告
                                            adHolder.count = 0;
                                        }
                                    }
                                }
                            }
                        }, 50);

                    }
                    screenMode = playerMode;
                    AppUtils.logLong(Log.DEBUG, "全屏");
                    break;
                // Any other mode leaves screenMode unchanged.
                case VideoView.PLAYER_NORMAL:
                    screenMode = playerMode;
                    AppUtils.logLong(Log.DEBUG, "小屏");
                    break;
            }
        }

    };


    /**
     * When no native ad is current and one is available, a full-screen dialog is shown and
     * videoView.replay(false) waits until it is dismissed. Otherwise replay(false) runs at once. retryCount
     * is reset only when the dialog is shown.
     */
    public final void showInterstitialOrResume() {
        boolean show = true;
        if (!AdHolder.getInstance().hasCurrent()) {
            NativeAdAssigner nativeAdToken = getNativeAdManager().requestAd(AdManager.AdType.INDEX_FULL);
            if (nativeAdToken != null) {
                retryCount = 0;
                FullscreenDialog fullscreenDialog = new FullscreenDialog(getContext(), nativeAdToken);
                fullscreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        videoView.replay(false);
                    }
                });
                fullscreenDialog.show();
                show = false;
                AdHolder adHolder = AdHolder.getInstance();
                // The dialog's token becomes current only when none is set, so an existing current
                // ad is not replaced here.
                if (adHolder.current == null) {
                    adHolder.current = nativeAdToken;//设置当前正在显示或者已经准备显示的原生广告
                }
            }
        }
        if (show) {
            videoView.replay(false);
        }
    }

    /**
     * Moves the single player into row index and starts it. Any playing row is stopped first, even
     * when index turns out to be an ad row (is_ad not 0) or a row that is not laid out, and both
     * of those cases return without playing. currentPlayingIndex is set only after start, so such
     * a call can be retried with the same index.
     */
    public void playAt(int index) {
        if (currentPlayingIndex == index) return;
        if (currentPlayingIndex != -1) {
            stopPlayback();
        }
        VideoListRes.Video video = videoList.get(index);
        if (video.getIs_ad() != 0) {
            return;
        }
        String url = video.getVideo_url();
        videoView.setUrl(url);
        titleView.setTitle(video.getVideo_title());
        // This is null for rows that are not currently laid out.
        View itemView = layoutManager.findViewByPosition(index);
        if (itemView == null) return;
        VideoRecyclerAdapter.VideoViewHolder viewHolder = (VideoRecyclerAdapter.VideoViewHolder) itemView.getTag();
        orientationView.addControlComponent(viewHolder.prepareView, true);
        // The player leaves its old row before being added at child 0 of the new row's container,
        // the slot the detach listener checks.
        AppUtils.removeFromParent(videoView);
        viewHolder.videoContainer.addView(videoView, 0);
        VideoViewManager.instance().add(videoView, "list");
        videoView.start();
        currentPlayingIndex = index;
        AppUtils.recordView(video.getVideo_id());
    }

    /**
     * Releases the player, leaves full screen and forces portrait, then marks no row as playing.
     * getActivity() must not be null here. If release reports the idle state, VideoStateListener
     * copies the index into lastPlayingIndex before this method clears it, and onResume uses that
     * value.
     */
    public final void stopPlayback() {
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        currentPlayingIndex = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending full-screen ad check so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        if (canRequest) loadState = REFRESHING;
        requestVideoList();
    }

    @Override
    public void onLoadMore() {
        if (canRequest) loadState = LOAD_MORE;
        requestVideoList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        if (getArguments() != null) {
            videoType = getArguments().getInt("video_type");
            AppUtils.logLong(Log.DEBUG, "video_type111: " + videoType);
        }
        // Preloads both ad types this fragment uses; showInterstitialOrResume later requests
        // INDEX_FULL.
        AdManager manager = getNativeAdManager();
        if (manager != null) {
            manager.preload(AdManager.AdType.INDEX_LIST, AdManager.AdType.INDEX_FULL);
        }
    }

    @Override
    public void onFirstLoad() {
        // loadState starts as REFRESHING and page as 1, so the first response takes the refresh
        // path and inserts the ad row.
        loadingView.setVisibility(View.VISIBLE);
        requestVideoList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A request still in flight completes normally; its callback ends the spinner again and
        // updates the list.
        stopPlayback();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the row saved by VideoStateListener, but only while the MainActivity shows index
        // 0.
        if (lastPlayingIndex != -1 && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).mCurrentIndex == 0) {
            playAt(lastPlayingIndex);
        }
    }


    /**
     * Same steps as playAt, except ad rows are not skipped and videoView.startFullScreen() is
     * called before the URL is set.
     */
    @Override
    public void onIndexChanged(int index) {
        if (currentPlayingIndex == index) return;
        if (currentPlayingIndex != -1) {
            stopPlayback();
        }
        videoView.startFullScreen();
        VideoListRes.Video video = videoList.get(index);
        String url = video.getVideo_url();
        videoView.setUrl(url);
        titleView.setTitle(video.getVideo_title());

        View itemView = layoutManager.findViewByPosition(index);
        if (itemView == null) return;
        VideoRecyclerAdapter.VideoViewHolder viewHolder = (VideoRecyclerAdapter.VideoViewHolder) itemView.getTag();
        orientationView.addControlComponent(viewHolder.prepareView, true);
        AppUtils.removeFromParent(videoView);
        viewHolder.videoContainer.addView(videoView, 0);
        VideoViewManager.instance().add(videoView, "list");
        videoView.start();
        currentPlayingIndex = index;
        AppUtils.recordView(video.getVideo_id());
    }

    @Override
    public void onSelectChanged(int position) { //头部点击
        // Rows without an author are ignored.
        Author author = videoList.get(position).getAuthor();
        if (author == null) return;
        VideoAuthorActivity.start(getActivity(), author);
    }

    @Override
    public void onPositionSelected(int position) {

    }

    /**
     * Hands the fragment to the page observers.
     */
    public static class Holder {
        public final VideoListFragment outer;

        public Holder(VideoListFragment outer) {
            this.outer = outer;
        }
    }


}
