/*
 * Shows one author's profile header, a follow button and a paged, refreshable list of that
 * author's videos. start passes the Author as an extra; onCreate reads it, fills the header,
 * requests the first page and, for a logged-in user, the follow state. Paging state lives in page,
 * canLoad and currentMode: onRefresh and onLoadMore set the mode, and loadVideos sends one request
 * at a time whose answer replaces or extends the list and advances page. Tapping a video opens
 * VideoDetailActivity.
 */
package com.zenletia.ulookvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.AttentionReq;
import com.zenletia.ulookvideo.body.AuthorVideoReq;

import java.util.ArrayList;
import java.util.List;

import app.video.feed2.VideoTimeAdapter;
import app.video.listener2.AuthorFollowCallback;
import app.video.listener2.AuthorStatusCallback;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.login.dialog.LoginManager;
import app.resources.drawable.SdkInstance;
import app.startup.AppUtils;
import com.bumptech.glide.Glide;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import ui.adapter.BaseRecyclerAdapter;

public class VideoAuthorActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    public TextView tdTvTopNavTitle;
    public ImageView tdImgAuthorAvatar;
    public TextView tdTvFans;
    public TextView tdTvAttention;
    public TextView tdTvVideo;
    public Button tdBtnAttention;
    public TextView tdTvIntroduction;
    public RecyclerView swipeTarget;
    public SwipeToLoadLayout tdSwipeToLoadLayout;

    public VideoTimeAdapter videoAdapter;
    public Author author;
    /**
     * Modes are compared with equals; starting in load-more mode makes the first load from
     * onCreate append to the empty list.
     */
    public String refreshMode = "Refreshing";
    public String loadMoreMode = "Load_More";
    public String currentMode = loadMoreMode;
    /**
     * Next page to request; starts at 1 and advances only after an answer with at least one video.
     */
    public int page = 1;
    public List<VideoListRes.Video> videos = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * False while a request is in flight; every callback path sets it back, and loadVideos returns
     * early while it is false.
     */
    public boolean canLoad = true;
    /**
     * Stays 0 when no author extra is present, and the follow button ignores taps while it is not
     * above 0.
     */
    public int authorId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_author);
        ButterKnife.bind(this);
        // false means items are not laid out in reverse.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        videoAdapter = new VideoTimeAdapter(this, R.layout.item_upload, videos);
        videoAdapter.itemClickListener = this::onItemClick;
        swipeTarget.setAdapter(videoAdapter);
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Distance from the end, in items, at which a load is also triggered.
            private int threshold = 3;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = linearLayoutManager.getItemCount();
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // 滑到底部或距底部 threshold 项时加载更多
                    if (!(lastCompletelyVisibleItemPosition == linearLayoutManager.getItemCount() - 1 || itemCount > this.threshold &&
                            lastCompletelyVisibleItemPosition == itemCount - this.threshold)) {
                        return;
                    }
                    onLoadMore();
                }
            }
        });
        tdSwipeToLoadLayout.setOnRefreshListener(this);
        tdSwipeToLoadLayout.setOnLoadMoreListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or null extra skips the whole block, leaving the header blank and sending
            // no request.
            author = (Author) intent.getSerializableExtra("author");
            if (author != null) {
                authorId = author.getAuthor_id();
                // The page request is asynchronous, so the header below is filled before any video
                // arrives.
                this.loadVideos();
                //判断是否关注
                if (UserData.getUser() != null) {
                    ApiServiceProxy.getInstance()
                            .service.isFollowed(new AttentionReq(authorId))
                            .enqueue(new AuthorStatusCallback(this));
                }
                //显示作者资料
                tdTvTopNavTitle.setText(author.getAuthor());
                Glide.with(this)
                        .load(author.getAuthor_avatar())
                        .apply(AppUtils.imageOptions())
                        .placeholder(R.mipmap.ic_launcher)
                        .into(tdImgAuthorAvatar);
                tdTvFans.setText(AppUtils.formatCount(author.getFans()));
                tdTvAttention.setText(author.getAttention());
                tdTvVideo.setText(AppUtils.formatCount(author.getVideo_num()));
            }
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_top_nav_back:
                finish();
                break;
            case R.id.btn_attention:
                // An unknown author ignores the tap; without a user the login check runs instead
                // of the follow request.
                if (authorId > 0) {
                    if (UserData.getUser() == null) {
                        AppUtils.checkLogin(this);
                        return;
                    }
                    ApiServiceProxy.getInstance()
                            .service.attention(new AttentionReq(authorId))
                            .enqueue(new AuthorFollowCallback(this));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the object from SdkInstance.getInstance(), cast to
        // LoginManager; that cast throws if the instance is of another type.
        super.onActivityResult(requestCode, resultCode, data);
        ((LoginManager) SdkInstance.getInstance()).onActivityResult(this, requestCode, resultCode, data);
    }

    public static void start(Context context, Author author) {
        Intent starter = new Intent(context, VideoAuthorActivity.class);
        // The key must match the one read with getSerializableExtra in onCreate.
        starter.putExtra("author", author);
        context.startActivity(starter);
    }

    /**
     * Sends the request for the current page and mode; all three callbacks reset canLoad and stop
     * whichever spinner matches currentMode, so a failed or message answer leaves the list and
     * page unchanged.
     */
    public final void loadVideos() {
        if (!canLoad) {
            return;
        }
        canLoad = false;
        ApiServiceProxy.getInstance()
                .getAuthorVideoList(new AuthorVideoReq(authorId, page))
                .enqueue(new BaseCallback() {
                    @Override
                    public void onMessage(String msg) {
                        canLoad = true;
                        if (currentMode.equals(refreshMode))
                            tdSwipeToLoadLayout.setRefreshing(false);
                        if (currentMode.equals(loadMoreMode))
                            tdSwipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onSuccess(BaseRes response) {
                        // A null response, null data, or an empty list leaves both the items and
                        // page unchanged; the spinner stops on every answer.
                        VideoListRes res = (VideoListRes) response;
                        canLoad = true;
                        if (currentMode.equals(refreshMode))
                            tdSwipeToLoadLayout.setRefreshing(false);
                        if (currentMode.equals(loadMoreMode))
                            tdSwipeToLoadLayout.setLoadingMore(false);
                        if (res != null) {
                            if (res.getData() != null) {
                                if (res.getData().getList().size() > 0) {
                                    // Load more appends and notifies the adapter; refresh clears
                                    // the adapter and refills it with the new page.
                                    if (currentMode.equals(loadMoreMode)) {
                                        videoAdapter.addItems(res.getData().getList());
                                        videoAdapter.notifyDataSetChanged();
                                    }
                                    if (currentMode.equals(refreshMode)) {
                                        videoAdapter.clear();
                                        videoAdapter.addItems(res.getData().getList());
                                    }
                                    // After a refresh from page 1 that returned items, page
                                    // becomes 2, so the next load-more asks for page 2.
                                    page++;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        canLoad = true;
                        if (currentMode.equals(refreshMode))
                            tdSwipeToLoadLayout.setRefreshing(false);
                        if (currentMode.equals(loadMoreMode))
                            tdSwipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
        // getItem can give null, in which case the tap does nothing.
        VideoListRes.Video video = (VideoListRes.Video) videoAdapter.getItem(position);
        if (video == null) {
            return;
        }
        // The Intent carries the whole video as an extra and is handed to
        // VideoDetailActivity.start together with the video's separate fields and a false flag.
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("video", video);
        VideoDetailActivity.start(this,
                video.getVideo_url(),
                video.getVideo_title(),
                video.getVideo_cover(),
                video.getVideo_id(),
                false,
                intent);
    }

    @Override
    public void onLoadMore() {
        // A request in flight keeps its mode, so a refresh answer still replaces the list.
        if (canLoad) currentMode = loadMoreMode;
        loadVideos();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, and its answer replaces the list rather than appending to
        // it.
        currentMode = refreshMode;
        page = 1;
        loadVideos();
    }
}
