/*
 * Shows the user's watch history as a paged list that can be pulled down to refresh or pulled up
 * to load more. onRefresh and onLoadMore set currentType and call loadHistory. Its callback uses
 * currentType to decide whether to replace or append items and which indicator to stop. canLoad
 * allows one request at a time. Tapping a card either switches the main screen to a home tab or
 * opens VideoDetailActivity with the video serialized on the intent.
 */
package com.zenletia.ulookvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.EventData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;

import java.util.List;

import app.video.feed2.VideoCardBinder;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.video.listener2.WatchHistoryLoadMoreListener;
import ui.adapter.BaseRecyclerAdapter;

public class WatchHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    public SwipeToLoadLayout tdSwipeToLoadLayout;
    public RecyclerView swipeTarget;
    public TextView tdTvTopNavTitle;

    public VideoCardBinder adapter;
    public LinearLayoutManager layoutManager;
    /**
     * This is the next history page to request. onRefresh resets it to 1, and a non-empty result
     * moves it forward.
     */
    public int page = 1;
    public String refreshingType = "Refreshing";
    public String loadMoreType = "Load_More";
    /**
     * This mode, either refresh or load more, is read when the reply arrives, so it has to be set
     * before loadHistory is called.
     */
    public String currentType = refreshingType;
    /**
     * This is cleared when a request starts and set again in every callback path, so any call made
     * while a request is pending is dropped.
     */
    public boolean canLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.hide();

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        tdTvTopNavTitle.setText(getResources().getString(R.string.td_watch_history));
        adapter = new VideoCardBinder(this, R.layout.td_recycler_item_video_card);
        adapter.itemClickListener = this;
        swipeTarget.setAdapter(adapter);
        swipeTarget.addOnScrollListener(new WatchHistoryLoadMoreListener(this));
        tdSwipeToLoadLayout.setOnRefreshListener(this);
        tdSwipeToLoadLayout.setOnLoadMoreListener(this);
        // loadHistory is not called directly here. The first page depends on the layout reporting
        // this refresh through onRefresh.
        tdSwipeToLoadLayout.setRefreshing(true);

    }

  /**
   * If a refresh arrives while a load is pending, it returns at once, and its indicator is left
   * for the pending reply's callback to stop.
   */
  public final void loadHistory() {

        if(!canLoad) return;
        canLoad = false;
        VideoListReq req = VideoListReq.create(this, page);
        ApiServiceProxy.getInstance().getViewsHistory(req).enqueue(new BaseCallback<VideoListRes>() {
            @Override
            public void onSuccess(VideoListRes r) {
                if (r != null) {
                    if (r.getData() != null && r.getData().getList().size() > 0) {
                        canLoad = true;
                        if (currentType.equals(refreshingType)) {
                            adapter.clear();
                            tdSwipeToLoadLayout.setRefreshing(false);
                            adapter.addItems(r.getData().getList());
                        }

                        if (currentType.equals(loadMoreType)) {
                            adapter.addItems(r.getData().getList());
                            tdSwipeToLoadLayout.setLoadingMore(false);
                        }

                        // A page of fewer than 10 items is taken to be the last one. For example,
                        // 7 items are shown, load more is turned off, and the page number still
                        // goes up.
                        if(r.getData().getList().size() < 10) {
                            tdSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                        page++;
                    } else {
                        canLoad = true;
                        if (currentType.equals(refreshingType)) {
                            tdSwipeToLoadLayout.setRefreshing(false);
                        }

                        if (currentType.equals(loadMoreType)) {
                            tdSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // An empty page turns off loading more until the next refresh.
                        tdSwipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    canLoad = true;
                    if (currentType.equals(refreshingType)) {
                        tdSwipeToLoadLayout.setRefreshing(false);
                    }

                    if (currentType.equals(loadMoreType)) {
                        tdSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }

            @Override
            public void onMessage(String msg) {
                canLoad = true;
                if (currentType.equals(refreshingType)) {
                    tdSwipeToLoadLayout.setRefreshing(false);
                }

                if (currentType.equals(loadMoreType)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                canLoad = true;
                if (currentType.equals(refreshingType)) {
                    tdSwipeToLoadLayout.setRefreshing(false);
                }

                if (currentType.equals(loadMoreType)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Loading more is turned back on here because an earlier short or empty page may have
        // turned it off.
        tdSwipeToLoadLayout.setLoadMoreEnabled(true);
        currentType = refreshingType;
        page = 1;
        loadHistory();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View inner, int position) {

        VideoListRes.Video video = (VideoListRes.Video) adapter.getItem(position);
        List<VideoListRes.VideoType> list = video.getVideo_type();
        // A video whose only type has id 10 is not opened here. Instead, events switch the main
        // tab to home and the home tab to 10, and the activity finishes.
        if (list.size() == 1 && list.get(0).getId() == 10) {

            org.greenrobot.eventbus.EventBus.getDefault().post(new EventData("setMainTab", R.id.menu_home));
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventData("setHomeTab", 10));
            finish();
        } else {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            // The "video" extra becomes slot 0 in VideoDetailActivity. Without it, onCreate plays
            // nothing.
            intent.putExtra("video", video);
            VideoDetailActivity.start(this, video.getVideo_url(), video.getVideo_title(), video.getVideo_cover(), video.getVideo_id(),false, intent);

        }
    }

    @Override
    public void onLoadMore() {
        // page is not reset here, so the request continues from where the last successful load
        // stopped.
        currentType = loadMoreType;
        loadHistory();
    }

    public void onViewClicked() {
        finish();
    }
}
