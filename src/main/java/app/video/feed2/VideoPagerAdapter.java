/*
 * Drives a ViewPager of full-screen video pages from a shared list, reusing page views from a
 * pool. instantiateItem takes a pooled view or inflates one, fills it from the video and queues a
 * preload task keyed by the video URL. It then asks the server, at most once per bind, whether the
 * video is collected and whether its author is followed. destroyItem cancels the page's preload
 * task and returns the view to the pool. Each VideoPageViewHolder wires follow, like, collect and
 * share controls; they find the video by the holder's position and update both the video and the
 * page when the server answers.
 */
package app.video.feed2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.sdk.core2.BaseSdkManager;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;
import app.startup.AppUtils;
import app.video.util.PreloadManager;
import app.startup.PreloadTask;
import com.bumptech.glide.Glide;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.body.AttentionReq;
import com.zenletia.ulookvideo.body.LikeReq;
import com.zenletia.ulookvideo.widget.TikTokView;
import xyz.doikki.videoplayer.util.L;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {

    /**
     * Pages removed by destroyItem wait here until instantiateItem reuses them. Views are taken
     * from the front, and the pool has no size limit.
     */
    public List<View> recycledViews = new ArrayList<>();
    /**
     * This is the caller's list, held by reference; positions index into it directly.
     */
    public List<VideoListRes.Video> videos;

    public VideoPagerAdapter(List<VideoListRes.Video> videos) {
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity is the
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The video is looked up at the position being destroyed, so the list must still hold it
        // there. Its URL is the key into the preload task map.
        VideoListRes.Video video = videos.get(position);
        PreloadManager preloadManager = PreloadManager.getInstance(container.getContext());
        String url = video.getVideo_url();
        PreloadTask task = preloadManager.preloadTasks.get(url);
        if(task != null){
            // The pending preload stops and its entry leaves the map, so a later instantiateItem
            // for the same URL can queue a new task.
            task.cancel();
            preloadManager.preloadTasks.remove(url);
        }
        recycledViews.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = null;
        // Example: with two pooled views, the first is reused and one stays in the pool.
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }
        VideoPageViewHolder vh = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.video_pager_item, container, false);
            vh = new VideoPageViewHolder(view);
        } else {
            // A pooled view carries its holder as tag, set at the end of the holder constructor.
            vh = (VideoPageViewHolder) view.getTag();
            // A pooled page asks again for the video it now shows.
            vh.collectState = 0;
            vh.followState = 0;
        }
        // bind data
        final VideoListRes.Video video = videos.get(position);
        vh.likeCountText.setText(AppUtils.formatCount(video.getLike()));

        vh.likeButton.setSelected(video.isLike());
        // A video without an author shows zero fans instead of failing.
        long fans = video.getAuthor() == null ? 0 : video.getAuthor().getFans();
        vh.fansText.setText(AppUtils.formatCount(fans));
        if (video.isFollowed()) {
            vh.followButton.setVisibility(View.GONE);
        } else {
            vh.followButton.setVisibility(View.VISIBLE);
        }
        vh.collectCountText.setText(AppUtils.formatCount(video.getCollections()));
        vh.collectButton.setSelected(video.isCollected());
        // The avatar is loaded only for an author with a non-empty avatar URL.
        if (video.getAuthor() != null && !TextUtils.isEmpty(video.getAuthor().getAuthor_avatar())) {
            Glide.with(context)
                    .load(video.getAuthor().getAuthor_avatar())
                    .apply(AppUtils.imageOptions())
                    .into(vh.avatarImage);
        }
        // preload video data
        PreloadManager preloadManager = PreloadManager.getInstance(context);
        String url = video.getVideo_url();
        // There is one task per URL, and a URL the manager already tracks is not queued again. A
        // new task starts right away only if the manager is already started; otherwise it is just
        // stored in the map.
        if(!preloadManager.hasPreloadTask(url)){
            PreloadTask preloadTask = new PreloadTask();
            preloadTask.url = url;
            preloadTask.position = position;
            preloadTask.cacheServer = preloadManager.cacheServer;
            L.i("addPreloadTask: "+position);
            preloadManager.preloadTasks.put(url, preloadTask);
            if(preloadManager.started){
                preloadTask.start(preloadManager.executor);
            }
        }
        Glide.with(context)
                .load(video.getVideo_cover())
                .placeholder(android.R.color.white)
                .into(vh.coverImage);
        vh.titleText.setText(video.getVideo_title());
        vh.position = position;

        // The final copy lets the callbacks below reach this holder after the method returns.
        final VideoPageViewHolder pageHolder = vh;
        // 收藏状态
        if (pageHolder.collectState == 0) {
            pageHolder.collectState = 1;
            LikeReq likeReq = new LikeReq(video.getVideo_id());
            ApiServiceProxy.getInstance().service.isCollected(likeReq).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(BaseRes res) {
                    CommonRes cres = (CommonRes) res;
                    // Any state other than 1 means the answer is no longer awaited, for example
                    // after a collect click set 2, so it is dropped; so is an answer for a page
                    // this holder no longer shows.
                    if (pageHolder.collectState != 1 || pageHolder.position != position) {
                        return;
                    }
                    // Status 406 marks the video collected and 409 marks it not collected. Any
                    // other status leaves the video's flag unchanged and resets the state to 0, so
                    // the next bind asks again.
                    if (cres.getStatus() == 406) {
                        video.setCollected(true);
                        pageHolder.collectState = 2;
                    } else if (cres.getStatus() == 409) {
                        video.setCollected(false);
                        pageHolder.collectState = 2;
                    } else {
                        pageHolder.collectState = 0;
                    }
                    // The button is then set from the video's flag, whichever branch ran.
                    pageHolder.collectButton.setSelected(video.isCollected());
                }

                @Override
                public void onMessage(String message) {
                    if (pageHolder.collectState != 1 || pageHolder.position != position) {
                        return;
                    }
                    // A message or error reply resets the state to 0, so the next bind of this
                    // page asks again.
                    pageHolder.collectState = 0;
                }

                @Override
                public void onError(Throwable error) {
                    if (pageHolder.collectState != 1 || pageHolder.position != position) {
                        return;
                    }
                    pageHolder.collectState = 0;
                }
            });
        }

        // 关注
        if (video.getAuthor() != null && pageHolder.followState == 0) {
            pageHolder.followState = 1;
            AttentionReq attentionReq = new AttentionReq(video.getAuthor().getAuthor_id());
            ApiServiceProxy.getInstance().service.isFollowed(attentionReq).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(BaseRes res) {
                    CommonRes cres = (CommonRes) res;
                    if (pageHolder.followState != 1 || pageHolder.position != position) {
                        return;
                    }
                    // Status 404 marks the author followed and 408 marks them not followed. Unlike
                    // the collect check, any reply that passes the guard ends in state 2, even one
                    // with a null body.
                    if (cres != null) {
                        if (cres.getStatus() == 404) {
                            video.setFollowed(true);
                        }else if (cres.getStatus() == 408) {
                            video.setFollowed(false);
                        }
                    }
                    pageHolder.followState = 2;
                    if (video.isFollowed()) {
                        pageHolder.followButton.setVisibility(View.GONE);
                    } else {
                        pageHolder.followButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onMessage(String message) {
                    if (pageHolder.followState != 1 || pageHolder.position != position) {
                        return;
                    }
                    pageHolder.followState = 0;
                }

                @Override
                public void onError(Throwable error) {
                    if (pageHolder.followState != 1 || pageHolder.position != position) {
                        return;
                    }
                    pageHolder.followState = 0;
                }
            });
        }
        container.addView(view);
        return view;
    }

    /**
     * This plain holder is kept as the page view's tag. Its position, followState and collectState
     * tie async replies and clicks to the video the page currently shows.
     */
    public class VideoPageViewHolder {
        public TikTokView videoView;
        public ViewGroup container;
        public ImageView coverImage;
        public TextView titleText;
        public ImageView avatarImage;
        public ImageView followButton;
        public TextView fansText;
        public ImageView likeButton;
        public ImageButton shareButton;
        public TextView likeCountText;
        public TextView collectCountText;
        public ImageView collectButton;
        /**
         * This is the index of the shown video. Each click handler reads outerAdapter().videos at
         * this index when the click happens, not when the handler was created.
         */
        public int position;
        public int followState;
        public int collectState;

        public VideoPageViewHolder(View itemView) {
            videoView = itemView.findViewById(R.id.video_view);
            // The title and cover are found inside the video view, and the other controls are
            // found in the whole page.
            titleText = videoView.findViewById(R.id.layout_title);
            coverImage = videoView.findViewById(R.id.image_cover);
            container = itemView.findViewById(R.id.layout_container);
            avatarImage = itemView.findViewById(R.id.image_avatar);
            followButton = itemView.findViewById(R.id.view_follow);
            fansText = itemView.findViewById(R.id.view_fans);
            // 点击事件
            final View.OnClickListener followClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoListRes.Video video = outerAdapter().videos.get(position);
                    if (video.getAuthor() == null) {
                        return;
                    }
                    if (video.isFollowed()) {
                        AppUtils.showToast(v.getContext(), v.getContext().getString(R.string.pager_followed));
                        return;
                    }
                    final View subView = v;
                    v.setEnabled(false);
                    final int authorId = video.getAuthor().getAuthor_id();
                    AttentionReq attentionReq = new AttentionReq(authorId);
                    ApiServiceProxy.getInstance().service.attention(attentionReq).enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(BaseRes res) {
                            CommonRes cres = (CommonRes) res;
                            subView.setEnabled(true);
                            if (cres != null) {
                                // Status 200 adds one fan locally and shows the followed toast,
                                // while 404 only marks the author followed. For any status, the
                                // fan count and button are then redrawn from the video.
                                if (cres.getStatus() == 200) {
                                    video.setFollowed(true);
                                    video.getAuthor().setFans(video.getAuthor().getFans() + 1);
                                    AppUtils.showToast(v.getContext(), v.getContext().getString(R.string.pager_followed));
                                } else if (cres.getStatus() == 404) {
                                    video.setFollowed(true);
                                }
                            }
                            long fans = video.getAuthor().getFans();
                            fansText.setText(AppUtils.formatCount(fans));
                            if (video.isFollowed()) {
                                followButton.setVisibility(View.GONE);
                            } else {
                                followButton.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onMessage(String message) {
                            subView.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable error) {
                            subView.setEnabled(true);
                        }
                    });
                }
            };
            // 添加点击事件
            avatarImage.setOnClickListener(followClickListener);
            followButton.setOnClickListener(followClickListener);
            // 点赞
            likeCountText = itemView.findViewById(R.id.view_like_count);
            likeButton = itemView.findViewById(R.id.view_like);
            itemView.findViewById(R.id.button_like).setOnClickListener(new View.OnClickListener() {
                // lastClickTime belongs to this listener, one per holder. Because holders are
                // pooled, the limit is per page view, not per video.
                long lastClickTime = 0;

                @Override
                public void onClick(final View v) {
                    Context context = v.getContext();
                    long currentClickTime = System.currentTimeMillis();
                    // Example: taps at 1000 ms and 2500 ms differ by 1500, under 3000, so the
                    // second one only shows a toast. A tap at 4000 ms passes and becomes the new
                    // reference. The first tap always passes, because the starting value is 0.
                    if (currentClickTime - lastClickTime < 3000) {
                        AppUtils.showToast(context, context.getString(R.string.pager_like_too_fast));
                        return;
                    }
                    lastClickTime = currentClickTime;
                    // The button stays disabled until the reply comes, on top of the three-second
                    // limit.
                    v.setEnabled(false);
                    // The reply updates this captured video object and writes to this holder's
                    // count and button.
                    final VideoListRes.Video video = outerAdapter().videos.get(position);
                    long videoId = outerAdapter().videos.get(position).getVideo_id();
                    LikeReq likeReq = new LikeReq(videoId);
                    ApiServiceProxy.getInstance().service.like(likeReq).enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(BaseRes res) {
                            CommonRes cres = (CommonRes) res;
                            v.setEnabled(true);
                            // Only status 200 raises the count by one and marks the video liked;
                            // a refused like (405, already liked) changes nothing.
                            if (cres.getStatus() != 200) {
                                return;
                            }
                            // setLike is overloaded: the numeric call raises the count by one, and
                            // the boolean call marks the video liked.
                            video.setLike(video.getLike() + 1);
                            video.setLike(true);
                            likeCountText.setText(AppUtils.formatCount(video.getLike()));
                            likeButton.setSelected(video.isLike());
                        }

                        @Override
                        public void onMessage(String message) {
                            v.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable error) {
                            v.setEnabled(true);
                        }
                    });
                }
            });
            // 收藏
            collectCountText = itemView.findViewById(R.id.view_collect_count);
            collectButton = itemView.findViewById(R.id.view_collect);
            // A video already marked collected only shows the toast; otherwise a collection
            // request is sent.
            itemView.findViewById(R.id.button_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final VideoListRes.Video video = outerAdapter().videos.get(position);
                    if (video.isCollected()) {
                        AppUtils.showToast(v.getContext(), v.getContext().getString(R.string.pager_collected));
                        return;
                    }
                    LikeReq likeReq = new LikeReq(video.getVideo_id());
                    ApiServiceProxy.getInstance().service.collection(likeReq).enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(BaseRes res) {
                            CommonRes cres = (CommonRes) res;
                            // Only status 200 with a body counts. The video is marked collected
                            // and its count rises by one. collectState becomes 2, so an
                            // is-collected reply still in flight for this holder is dropped by its
                            // guard.
                            if (cres != null && cres.getStatus() == 200) {
                                AppUtils.showToast(v.getContext(), v.getContext().getString(R.string.pager_collected));
                                video.setCollected(true);
                                video.setCollections(video.getCollections() + 1);
                                collectState = 2;
                                collectButton.setSelected(video.isCollected());
                                collectCountText.setText(AppUtils.formatCount(video.getCollections()));
                            }
                        }

                        // Message and error replies change nothing.
                        @Override
                        public void onMessage(String message) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
                }
            });
            // 分享
            shareButton = itemView.findViewById(R.id.button_share);
            // Share ignores the video and opens the SDK share with the page's context.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    BaseSdkManager.getInstance().showShare(v.getContext());
                }
            });
            itemView.setTag(this);
        }

        /**
         * Gives the nested listeners the enclosing adapter, whose list they index by position.
         */
        final VideoPagerAdapter outerAdapter() {
            return VideoPagerAdapter.this;
        }
    }
}
