/*
 * Shows one video type as a card list loaded page by page from the server. onFirstLoad, pull
 * refresh, pull load more and scrolling near the end all call requestVideoList, which lets one
 * request run at a time through canRequest. VideoLoadCallback handles the reply, advances page
 * when it has videos, and calls stopLoading, which frees canRequest and ends the spinner that
 * loadState names.
 */
package app.video.feed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoAuthorActivity;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;

import java.util.ArrayList;
import java.util.List;

import app.ad.manager.AdManager;
import app.startup.AppUtils;
import app.video.feed2.VideoFeedAdapter;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.video.listener.IndexCallback;
import app.video.listener.ItemClickListener;
import io.reactivex.Observable;

/**
 * One video type of the video tab: a card list with pull refresh and load more. A refresh puts its
 * page at the top, load more appends, and native ad rows stay only as often as the ad interval
 * allows. A cover opens the video, an author the author's page.
 */
public class VideoCardListFragment extends LazyFragment implements IndexCallback, ItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Read from the video_type argument in onCreate; it stays 0 without arguments and is sent with
     * each list request.
     */
    public int videoType;

    public SpinKitView loadingView;
    public SwipeToLoadLayout swipeLayout;
    public RecyclerView recyclerView;
    public VideoFeedAdapter adapter;
    public List<VideoListRes.Video> videoList = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    public String REFRESHING = "Refreshing";
    public String LOAD_MORE = "Load_More";
    /**
     * Set by onRefresh or onLoadMore before a request. The callback reads it to place the page,
     * and stopLoading reads it to pick which spinner to end.
     */
    public String loadState = REFRESHING;
    /**
     * The page number sent with the next request. It starts at 1 and is raised only after a reply
     * with videos, so after pages 1 to 3 have loaded, a refresh asks for page 4.
     */
    public int page = 1;//页面下标
    /**
     * False from the moment a request is sent until stopLoading runs, which every outcome of
     * VideoLoadCallback calls.
     */
    public boolean canRequest = true;

    public long lastRequestTime = 0;//上次广告的时间戳
    /**
     * Set from the reply config's video_jg on each non-empty page that carries a config; 0 until
     * then.
     */
    public int adInterval;//广告间隔(秒)

    @Override
    public int getLayoutId() {
        return R.layout.video_list_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoType = getArguments().getInt("video_type");
        }
        // Preloads VIDEO_LIST ads ahead of the first page; nothing is preloaded when no manager is
        // returned.
        AdManager manager = getNativeAdManager();
        if (manager != null) {
            manager.preload(AdManager.AdType.VIDEO_LIST);
        }
    }

    @Override
    public void initViews(View view) {
        loadingView = findView(R.id.loading_view);
        swipeLayout = findView(R.id.swipeLayout);
        recyclerView = findView(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoFeedAdapter(videoList, getContext());
        adapter.itemClickListener = this;//封面
        adapter.otherClickListener = this;//作者
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = layoutManager.getItemCount();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Loads more when the last fully visible card is the final one or, with more than
                // three items, the third from last; with 10 items that is position 9 or 7.
                // onScrolled fires repeatedly, and canRequest limits these calls to one request.
                if (lastCompletelyVisibleItemPosition == totalItemCount - 1 || (totalItemCount > 3 && lastCompletelyVisibleItemPosition == totalItemCount - 3)) {
                    onLoadMore();
                }
            }
        });

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
    }

    @Override
    public void onFirstLoad() {
        loadingView.setVisibility(View.VISIBLE);
        requestVideoList();
    }

    @Override
    public void onRefresh() {
        // While a request runs, loadState is left alone, so stopLoading ends the spinner of the
        // running request; requestVideoList then returns early.
        if (canRequest) loadState = REFRESHING;
        requestVideoList();
    }

    @Override
    public void onLoadMore() {
        if (canRequest) loadState = LOAD_MORE;
        requestVideoList();
    }

    /**
     * One request at a time; a call during a request only hides the loading view.
     */
    public final void requestVideoList() {
        if (!canRequest) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        canRequest = false;
        VideoListReq body = VideoListReq.create(getContext(), videoType, page);
        ApiServiceProxy.getInstance().getVideoList(body).enqueue(new VideoLoadCallback(this));
    }

    /**
     * Every reply outcome must reach this method, or canRequest stays false and no later page is
     * requested.
     */
    public final void stopLoading() {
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
    public void onIndexChanged(int index) {//封面点击
        // index is a position in videoList. The video goes into the intent under "video" and is
        // also passed field by field to VideoDetailActivity.start.
        VideoListRes.Video item = videoList.get(index);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("video", item);
        VideoDetailActivity.start(getActivity(), item.getVideo_url(), item.getVideo_title(), item.getVideo_cover(), item.getVideo_id(), false, intent);
    }

    @Override
    public void onItemOtherClick(int position, View v) {//作者点击
        Author author = videoList.get(position).getAuthor();
        if (author == null) return;
        VideoAuthorActivity.start(getActivity(), author);
    }

    public static long getLastRequestTime(VideoCardListFragment fragment) {
        return fragment.lastRequestTime;
    }

    public static long setLastRequestTime(VideoCardListFragment fragment, long time) {
        fragment.lastRequestTime = time;
        return time;
    }

    public static int getAdInterval(VideoCardListFragment fragment) {
        return fragment.adInterval;
    }

    /**
     * Hands the fragment to the load-more observer.
     */
    public static class ListHolder {
        public final VideoCardListFragment outerFragment;

        public ListHolder(VideoCardListFragment outerFragment) {
            this.outerFragment = outerFragment;
        }
    }

    /**
     * Takes a page: a refresh goes through AdInsertCallback to the top (page 1 first gets the
     * is_ad 2 row), load more through VideoListObserver to the end. An empty page leaves the page
     * number, so the next request asks for the same page.
     */
    public static class VideoLoadCallback extends BaseCallback<VideoListRes> {
        public final VideoCardListFragment fragment;

        public VideoLoadCallback(VideoCardListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(VideoListRes body) {
            // A null data or list is handled like an empty page.
            if (body.getData() != null && body.getData().getList() != null && body.getData().getList().size() > 0) {
                AppUtils.logLong(Log.DEBUG, "VideoCardListFragment page: " + fragment.page);
                if (body.getData().getConfig() != null) {
                    fragment.adInterval = body.getData().getConfig().getVideo_jg();
                }
                List<VideoListRes.Video> videos = new ArrayList<>();
                if (fragment.loadState.equals(fragment.REFRESHING)) {
                    // On a refresh of page 1, a placeholder row with is_ad 2 goes to position 0
                    // unless the adapter list already starts with one, so repeated refreshes do
                    // not stack two.
                    if (fragment.page == 1 && (fragment.adapter.videos.size() <= 0 || fragment.adapter.videos.get(0).getIs_ad() != 2)) {
                        fragment.adapter.videos.add(0, new VideoListRes.Video(2));
                        fragment.adapter.notifyItemInserted(0);
                    }
                    Observable.fromIterable(body.getData().getList()).subscribe(new AdInsertCallback(this, videos));
                } else {
                    Observable.fromIterable(body.getData().getList()).subscribe(new VideoListObserver(new ListHolder(fragment), videos));
                }
                // Raised only here, after a non-empty page, whether refresh or load more asked for
                // it.
                fragment.page++;
            }
            fragment.stopLoading();
        }

        @Override
        public void onMessage(String message) {
            fragment.stopLoading();
        }

        @Override
        public void onError(Throwable error) {
            fragment.stopLoading();
        }
    }
}
