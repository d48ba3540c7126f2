/*
 * Feeds a RecyclerView from a shared list of videos, where each entry's is_ad value picks one of
 * four row types: plain video, native ad, top ad or banner ad. getItemViewType maps that value,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills only
 * plain and native rows. Plain rows send cover, author and row clicks to three optional listeners.
 * Native rows hand the item's ad to the row's AdContainerView and open it, and a remove control
 * inside the ad deletes the row from the same list.
 */
package app.video.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core2.BaseSdkManager;
import nativead.view.AdContainerView;
import nativead.view.NativeAdAssigner;
import app.video.listener.IndexCallback;
import app.video.listener.ItemClickListener;
import app.video.listener.PositionListener;
import app.startup.AppUtils;
import app.util.LogUtil;
import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.component.PrepareView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;

import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type codes. getItemViewType derives them from is_ad, so is_ad 3 gives
     * AD_BANNER, 2 gives AD_SPLASH, 1 gives AD_NATIVE and any other value gives NORMAL.
     */
    private static final int NORMAL = 0;
    private static final int AD_NATIVE = 1;
    private static final int AD_SPLASH = 2;
    private static final int AD_BANNER = 3;
    public Context context;
    /**
     * This is the caller's list, held by reference. The native ad remove control deletes entries
     * from it, so the caller sees those removals too.
     */
    public List<VideoListRes.Video> videos;
    /**
     * These listeners are read once, when each VideoViewHolder is built. A listener assigned after
     * a holder exists is never wired to that holder's views.
     */
    public IndexCallback itemClickListener;
    public ItemClickListener otherClickListener;
    public PositionListener clickListener;


    public VideoFeedAdapter(List<VideoListRes.Video> videos,
                            Context context) {
        this.videos = videos;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with is_ad 2 returns AD_SPLASH, so its row is inflated from
        // video_feed_item_top with an AdViewHolder.
        if (videos.get(position).getIs_ad() == 3) {
            return AD_BANNER;
        } else if (videos.get(position).getIs_ad() == 2) {
            return AD_SPLASH;
        } else if (videos.get(position).getIs_ad() == 1) {
            return AD_NATIVE;
        } else {
            return NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not matched by the first three branches lands in the native ad layout; from
        // getItemViewType that can only be AD_NATIVE.
        if (viewType == NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_feed_item, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == AD_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_feed_item_banner_ad, parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == AD_SPLASH) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_feed_item_top, parent, false);
            return new AdViewHolder(view);
        } else {
            View adViewContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_feed_item_native_ad, parent, false);
            return new NativeAdViewHolder(adViewContainer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the item, so each cast below matches the holder class
        // that onCreateViewHolder built for that same type.
        VideoListRes.Video video = videos.get(position);
        if (getItemViewType(position) == NORMAL) {
            VideoViewHolder hd = (VideoViewHolder) holder;

            // The decoded cover is sized to 800 by 450 pixels, and plain white shows until the
            // image arrives.
            Glide.with(hd.coverImage.getContext()).load(video.getVideo_cover())
                    .placeholder(android.R.color.white).override(800, 450)
                    .into(hd.coverImage);

            // 隐藏控制层
            hd.playButton.setVisibility(View.GONE);
            hd.loadingBar.setVisibility(View.GONE);
            hd.bottomBar.setVisibility(View.GONE);
            hd.titleText.setText(video.getVideo_title());
            // Tags are folded into one string through LogUtil.concat with a two-space separator,
            // starting from an empty string. An empty tag list leaves the text empty.
            String tagStr = "";
            for (String s : video.getTag_list()) {
                tagStr = LogUtil.concat(tagStr, s, "  ");
            }
            hd.tagsText.setText(tagStr);
            hd.descText.setText(video.getVideo_dec());
            hd.likeCountText.setText(AppUtils.formatCount(video.getLike()));
            // Each bind of a video row sets a new share listener, replacing the old one on a
            // recycled holder. It ignores the row and opens the SDK share with the adapter's
            // context.
            hd.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSdkManager.getInstance().showShare(context);
                }
            });
            // The like icon is set in both branches, so a recycled holder never keeps the previous
            // video's icon.
            if (video.isLike()) {
                hd.likeIcon.setBackgroundResource(R.mipmap.icon_red_like);
            } else {
                hd.likeIcon.setBackgroundResource(R.mipmap.icon_gray_like);
            }

            // The holder keeps the row it was last bound to, and its clicks report this value.
            hd.position = position;
        } else if (getItemViewType(position) == AD_NATIVE) {
            // The native item must carry a non-null ad instance. It is linked to this row's
            // container both ways before open, so the ad shows in this row.
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            NativeAdAssigner adInfo = video.getNativeAdToken();
            adInfo.container = nativeAdViewHolder.nativeAdHelper;
            nativeAdViewHolder.nativeAdHelper.bind(adInfo);
            adInfo.open();
        } else if (getItemViewType(position) == AD_BANNER) {
        }
    }

    /**
     * 视频
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The cover, play button, loading bar and bottom mask are looked up inside this view
         * rather than the whole row.
         */
        public PrepareView prepareView;

        public FrameLayout coverContainer;
        public ImageView coverImage;
        public LinearLayout authorLayout;
        public ImageView playButton;
        public ProgressBar loadingBar;
        public FrameLayout bottomBar;
        public TextView titleText;
        public TextView tagsText;
        public TextView descText;
        public ImageView likeIcon;
        public TextView likeCountText;
        public ImageView shareButton;

        /**
         * This is the row index from the last bind, and it is the value passed to the listeners on
         * click.
         */
        public int position;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverContainer = itemView.findViewById(R.id.layout_cover_container);
            prepareView = itemView.findViewById(R.id.prepare_view);
            coverImage = prepareView.findViewById(R.id.layout_cover);
            playButton = prepareView.findViewById(R.id.view_start);
            loadingBar = prepareView.findViewById(R.id.view_loading);
            bottomBar = prepareView.findViewById(R.id.view_mask_bottom);
            titleText = itemView.findViewById(R.id.selection_video);
            tagsText = itemView.findViewById(R.id.selection_tags);
            descText = itemView.findViewById(R.id.selection_desc);
            authorLayout = itemView.findViewById(R.id.layout_author);
            likeIcon = itemView.findViewById(R.id.view_like_icon);
            likeCountText = itemView.findViewById(R.id.view_like_count);
            shareButton = itemView.findViewById(R.id.view_share);
            // A click target is wired only when its listener is set at construction. The row
            // itself takes clicks only if clickListener exists.
            if (itemClickListener != null) {
                coverContainer.setOnClickListener(this);
            }
            if (clickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (otherClickListener != null) {
                authorLayout.setOnClickListener(this);
            }
            // The holder is stored as the view's tag, so code that has only the row view can get
            // the holder back.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are told apart by view id. The cover container goes to itemClickListener with
            // the position, and the author layout goes to otherClickListener with the clicked
            // view. Anything else, which can only be the row view, goes to clickListener.
            if (v.getId() == R.id.layout_cover_container) {
                if (itemClickListener != null) {
                    itemClickListener.onIndexChanged(position);
                }
            } else if (v.getId() == R.id.layout_author) {
                if (otherClickListener != null) {
                    otherClickListener.onItemOtherClick(position, v);
                }
            } else if (clickListener != null) {
                clickListener.onPositionSelected(position);
            }
        }
    }

    /**
     * 广告
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Top ad rows get no binding; the holder is only kept as the view's tag.
         */
        public AdViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Banner rows get no binding and no tag.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each native row owns one AdContainerView built over its item view, and onBindViewHolder
     * attaches each item's ad to it.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public AdContainerView nativeAdHelper;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // Removal reads the holder's current adapter position at click time rather than a
            // stored index, so it stays correct after earlier rows have moved.
            View.OnClickListener removeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 从Video列表移除，并更新UI
                    int index = getAdapterPosition();
                    // the row may already be gone, e.g. after a second quick tap
                    if (index < 0) {
                        return;
                    }
                    // The list and the RecyclerView are changed at the same index, one step after
                    // the other, so both keep the same length and order.
                    videos.remove(index);
                    notifyItemRemoved(index);
                }
            };
            // prepare is overridden so the remove control is hooked after the base setup has run.
            nativeAdHelper = new AdContainerView((ViewGroup) itemView) {
                @Override
                public void prepare() {
                    super.prepare();
                        /*
                        处理特定类型广告找不到view的情况
                         */
                    View removeView = viewGroup.findViewById(R.id.remove_ad_itemView);
                    // The lookup runs after super.prepare, once the ad's views are in the
                    // container.
                    if (removeView != null) {
                        removeView.setOnClickListener(removeListener);
                    }
                }
            };
        }
    }
}
