/*
 * Shows a paged list of videos from the attention-list request, with pull-to-refresh and
 * load-more. onRefresh restarts at page 1 and onLoadMore continues from the current page. Both
 * lead to loadAttentionList, which sends one request at a time, and its callback either replaces
 * or appends items depending on currentMode. page advances after each non-empty answer, and
 * load-more is turned off once a page comes back short or empty. Tapping an item opens the page of
 * that item's author.
 */
package com.zenletia.ulookvideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.VideoListReq;

import app.video.feed2.AuthorAdapter;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.video.listener2.AttentionLoadMoreListener;
import ui.adapter.BaseRecyclerAdapter;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class AttentionListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    public AuthorAdapter adapter;
    public boolean canLoad = true;
    public LinearLayoutManager layoutManager;
    /**
     * The two mode strings are compared with equals. currentMode holds one of them and tells the
     * callback whether to replace or append.
     */
    public String loadMoreMode = "Load_More";
    public String currentMode;
    /**
     * Next page to request. It starts at 1, and onRefresh sets it back to 1.
     */
    public int page = 1;
    public String refreshingMode = "Refreshing";
    public RecyclerView swipeTarget;
    public SwipeToLoadLayout tdSwipeToLoadLayout;
    public TextView tdTvTopNavTitle;
    
    public AttentionListActivity() {
        // Starts in refresh mode, matching the refreshing state set at the end of onCreate.
        currentMode = refreshingMode;
    }
    
    public final void loadAttentionList() {
        // canLoad is false while a request is pending. A refresh or load-more that arrives then
        // is dropped, and every callback path sets the flag back to true.
        if (canLoad) {
            canLoad = false;
            // The request carries the current page. The callback reads currentMode when the answer
            // arrives, not when the request was sent.
            ApiServiceProxy.getInstance().getAttentionList(VideoListReq.create(this, 0, page)).enqueue(new BaseCallback() {
                @Override
                public void onError(Throwable throwable) {
                    // onError and onMessage only stop the spinner of the current mode and leave
                    // the list and page as they were.
                    canLoad = true;
                    if (currentMode.equals(refreshingMode)) {
                        tdSwipeToLoadLayout.setRefreshing(false);
                    }
                    if (currentMode.equals(loadMoreMode)) {
                        tdSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
                
                @Override
                public void onMessage(String msg) {
                    canLoad = true;
                    if (currentMode.equals(refreshingMode)) {
                        tdSwipeToLoadLayout.setRefreshing(false);
                    }
                    if (currentMode.equals(loadMoreMode)) {
                        tdSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
                
                @Override
                public void onSuccess(BaseRes baseRes) {
                    VideoListRes videoListRes = (VideoListRes) baseRes;
                    canLoad = true;
                    if (videoListRes != null) {
                        // A missing or empty list ends paging, and load-more stays disabled until
                        // the next refresh turns it back on.
                        if (videoListRes.getData() == null || videoListRes.getData().getList().size() <= 0) {
                            if (currentMode.equals(refreshingMode)) {
                                tdSwipeToLoadLayout.setRefreshing(false);
                            }
                            if (currentMode.equals(loadMoreMode)) {
                                tdSwipeToLoadLayout.setLoadingMore(false);
                            }
                            tdSwipeToLoadLayout.setLoadMoreEnabled(false);
                            return;
                        }
                        if (currentMode.equals(refreshingMode)) {
                            // Clearing before adding makes a refresh replace the list instead of
                            // adding to it.
                            adapter.clear();
                            tdSwipeToLoadLayout.setRefreshing(false);
                            adapter.addItems(videoListRes.getData().getList());
                        }
                        if (currentMode.equals(loadMoreMode)) {
                            adapter.addItems(videoListRes.getData().getList());
                            tdSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // Fewer than 10 items counts as the last page. For example, 7 items on
                        // page 3 are added, load-more is disabled, and page still moves to 4.
                        if (videoListRes.getData().getList().size() < 10) {
                            tdSwipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                        // page advances only after a non-empty answer, so a failed request leaves
                        // the same page to be asked for again.
                        page++;
                        return;
                    }
                    // A null response only stops the spinner.
                    if (currentMode.equals(refreshingMode)) {
                        tdSwipeToLoadLayout.setRefreshing(false);
                    }
                    if (currentMode.equals(loadMoreMode)) {
                        tdSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
            });
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_attention_list);
        // Fills swipeTarget, tdSwipeToLoadLayout and tdTvTopNavTitle through the generated
        // binding. Every line after this one uses them.
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        tdTvTopNavTitle.setText(getString(R.string.text_tab_douyin_attention));
        adapter = new AuthorAdapter(this, R.layout.item_attention);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addOnScrollListener(new AttentionLoadMoreListener(this));
        // Set once the adapter exists, so taps reach onItemClick.
        adapter.itemClickListener = this;
        tdSwipeToLoadLayout.setOnRefreshListener(this);
        tdSwipeToLoadLayout.setOnLoadMoreListener(this);
        tdSwipeToLoadLayout.setRefreshing(true);
    }
    
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
        // Treats each adapter item as a VideoListRes.Video.
        Author author = ((VideoListRes.Video) adapter.getItem(position)).getAuthor();
        // An item without an author does nothing when tapped.
        if (author == null) {
            return;
        }
        VideoAuthorActivity.start(this, author);
    }
    
    @Override
    public void onLoadMore() {
        // A request in flight keeps its mode, so a refresh answer still replaces the list.
        if (canLoad) currentMode = loadMoreMode;
        loadAttentionList();
    }
    
    @Override
    public void onRefresh() {
        // Turns load-more back on after an earlier short or empty page disabled it.
        tdSwipeToLoadLayout.setLoadMoreEnabled(true);
        // currentMode changes even while a request is pending, so that pending answer is then
        // handled as a refresh.
        currentMode = refreshingMode;
        page = 1;
        loadAttentionList();
    }
    
    public void onViewClicked() {
        // The generated binding wires this to the back view in the top bar.
        finish();
    }
}
