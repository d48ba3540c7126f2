/*
 * Shows a paged vertical list of collected videos with pull-to-refresh and load-more. onRefresh
 * and onLoadMore set currentMode and page, then call loadVideoList. loadVideoList sends one
 * request at a time, guarded by canLoad, and its callbacks either replace or append adapter items
 * and stop the matching spinner. The page counter advances only after a non-empty page. Load-more
 * is switched off once a page returns fewer than 10 items or none, and a refresh turns it back on
 * and resets the page.
 */
package com.zenletia.ulookvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;

import ui.adapter.BaseRecyclerAdapter;
import app.video.feed2.VideoCardBinder;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.video.listener2.CollectionLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * 收藏视频列表
 */
public class CollectionListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    public TextView tdTvTopNavTitle;
    public RecyclerView swipeTarget;
    public SwipeToLoadLayout tdSwipeToLoadLayout;
    public LinearLayoutManager layoutManager;
    public VideoCardBinder adapter;
    /**
     * Next page to request; it starts at 1, onRefresh resets it to 1, and it rises by one after
     * each non-empty response.
     */
    public int page = 1;
    public String refreshMode = "Refreshing";
    public String loadMoreMode = "Load_More";
    /**
     * The callbacks read this to decide whether items replace or extend the list and which spinner
     * to stop; it is compared by equals against the two strings above.
     */
    public String currentMode = refreshMode;
    /**
     * False while a request is in flight and set back to true in every callback, so a second
     * trigger during a load is dropped rather than queued.
     */
    public boolean canLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        // Runs after setContentView because the generated binding looks up the fields' views and
        // the back button in the inflated layout.
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        tdTvTopNavTitle.setText(getString(R.string.video_my_collection));
        adapter = new VideoCardBinder(this, R.layout.item_card);
        swipeTarget.setAdapter(adapter);
        adapter.itemClickListener = this;
        swipeTarget.addOnScrollListener(new CollectionLoadMoreListener(this));
        tdSwipeToLoadLayout.setOnRefreshListener(this);
        tdSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Comes last, after both listeners are registered, so the refresh it starts reaches
        // onRefresh and loads page 1.
        tdSwipeToLoadLayout.setRefreshing(true);
    }

    public void onViewClicked() {
        finish();
    }
    public final void loadVideoList() {
        if (!canLoad) {
            return;
        }
        // Cleared before the request is built and enqueued, so any trigger arriving before a
        // callback sees the load as busy.
        canLoad = false;
        VideoListReq videoListReq = VideoListReq.create(this,page);
        ApiServiceProxy.getInstance().getCollectionList(videoListReq).enqueue(new BaseCallback() {
            @Override
            public void onMessage(String msg) {
                canLoad = true;
                if (currentMode.equals(refreshMode)) {
                    tdSwipeToLoadLayout.setRefreshing(false);
                }
                if (currentMode.equals(loadMoreMode)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(BaseRes response) {
                VideoListRes res = (VideoListRes)response;
                canLoad = true;
                if (null != res) {
                    if (null != res.getData() && res.getData().getList().size() > 0) {
                        if (currentMode.equals(refreshMode)) {
                            adapter.clear();
                            tdSwipeToLoadLayout.setRefreshing(false);
                            adapter.addItems(res.getData().getList());
                        }
                        if (currentMode.equals(loadMoreMode)) {
                            adapter.addItems(res.getData().getList());
                            tdSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // A short page is taken as the last one: 7 items means no page 2 is asked
                        // for, and load-more stays off until onRefresh turns it on again.
                        if (res.getData().getList().size()<10) {
                            tdSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                        // This is the only place page advances, so a null, empty or failed
                        // response asks for the same page again next time.
                        page +=1;
                    } else {
                        if (currentMode.equals(refreshMode)) {
                            tdSwipeToLoadLayout.setRefreshing(false);
                        }
                        if (currentMode.equals(loadMoreMode)) {
                            tdSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // An empty list also ends paging, whichever mode made the request.
                        tdSwipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    if (currentMode.equals(refreshMode)) {
                        tdSwipeToLoadLayout.setRefreshing(false);
                    }
                    if (currentMode.equals(loadMoreMode)) {
                        tdSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                canLoad = true;
                if (currentMode.equals(refreshMode)) {
                    tdSwipeToLoadLayout.setRefreshing(false);
                }
                if (currentMode.equals(loadMoreMode)) {
                    tdSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
        // position indexes the adapter's items, which are the Video objects added from responses.
        VideoListRes.Video item = (VideoListRes.Video)adapter.getItem(position);
        Intent detailIntent = new Intent(this, VideoDetailActivity.class);
        detailIntent.putExtra("video", item);
        VideoDetailActivity.start(this, item.getVideo_url(), item.getVideo_title(), item.getVideo_cover(), item.getVideo_id(), false, detailIntent);
    }

    @Override
    public void onLoadMore() {
        // A request in flight keeps its mode, so a refresh answer still replaces the list.
        if (canLoad) currentMode = loadMoreMode;
        // If a load is already running, loadVideoList returns without sending a second request.
        loadVideoList();
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on after a short or empty page switched it off.
        tdSwipeToLoadLayout.setLoadMoreEnabled(true);
        currentMode = refreshMode;
        // Reset before loadVideoList so the request built from page asks for the first page.
        page = 1;

        loadVideoList();
    }
}
