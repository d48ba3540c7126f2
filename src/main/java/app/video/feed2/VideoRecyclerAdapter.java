/*
 * Drives the player feed, where the is_ad value of each entry in videos picks its row type: 1 for
 * a native ad, 2 for a plain top-video row, 3 for a banner, and anything else for a playable video
 * with cover, author and like state. Taps in video rows reach the four public listener fields
 * through one shared onClick. That method reads the current adapter position and dispatches by
 * view id. Ad rows bind the video's NativeAdAssigner to the row's container, and their close
 * button removes that entry from videos.
 */
package app.video.feed2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videocontroller.component.PrepareView;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;

import java.util.List;

import nativead.view.AdContainerView;
import nativead.view.NativeAdAssigner;
import app.video.listener.IndexCallback;
import app.video.listener.ItemClickListener;
import app.video.listener.PositionListener;
import app.video.listener.SelectListener;
import app.startup.AppUtils;
import com.bumptech.glide.Glide;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The listener fields must be set before any VideoViewHolder is built, because the constructor
     * only wires views whose listener is non-null at that moment.
     */
    public SelectListener itemClickListener;
    public PositionListener itemActionListener;
    public IndexCallback playListener;
    public ItemClickListener itemOtherClickListener;
    public Context context;


    /**
     * Held by reference, not copied, so ad removal changes the caller's own list.
     */
    public List<VideoListRes.Video> videos;


    public VideoRecyclerAdapter(List<VideoListRes.Video> videoList, Context context) {
        this.videos = videoList;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType. Value 2 falls into the last branch and gets a
        // PlainViewHolder over the top-video layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_recyclevideo_item_native_ad, parent, false);
            return new VideoRecyclerAdapter.AdViewHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_recyclevideo_item_banner_ad, parent, false);
            return new VideoRecyclerAdapter.BannerViewHolder(view);
        } else if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_recyclevideo_item_player, parent, false);
            return new VideoRecyclerAdapter.VideoViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_recyclevideo_item_top_video, parent, false);
            return new VideoRecyclerAdapter.PlainViewHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoListRes.Video video = videos.get(position);

        if (getItemViewType(position) == 0) {
            final VideoViewHolder vh = (VideoViewHolder) holder;

            // The cover goes into the PrepareView's thumb image at 800 by 450, with a white
            // placeholder.
            Glide.with(vh.coverView.getContext())
                    .load(video.getVideo_cover())
                    .placeholder(android.R.color.white)
                    .override(800, 450)
                    .into(vh.coverView);

            vh.titleView.setText(video.getVideo_title());
            Glide.with(context)
                    .load(video.getAuthor().getAuthor_avatar())
                    .apply(AppUtils.imageOptions())
                    .placeholder(R.mipmap.social_avatar_default)
                    .into(vh.avatarView);
            vh.authorNameView.setText(video.getAuthor().getAuthor());
            vh.descView.setText(video.getVideo_dec());
            vh.likeCountView.setText(AppUtils.formatCount(video.getLike()));
            // Each bind creates a new listener that captures this video, so the tip dialog shows
            // the URL of the item last bound to the row.
            vh.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showTipDialog(context, video.getVideo_url());
                }
            });
            // Both branches set a background, so a recycled row never keeps the previous video's
            // like icon.
            if (video.isLike()) {
                vh.likeIconView.setBackgroundResource(R.mipmap.icon_red_like);
            } else {
                vh.likeIconView.setBackgroundResource(R.mipmap.icon_gray_like);
            }
            // This stored position is refreshed on every bind and again on each click.
            vh.position = position;
        } else if (getItemViewType(position) == 1) {
            final AdViewHolder ad = (AdViewHolder) holder;
            // The token must not be null. Each bind points it at this holder's container before
            // binding and opening.
            NativeAdAssigner nativeAdToken = video.getNativeAdToken();
            nativeAdToken.container = ad.adView;
            nativeAdToken.container.bind(nativeAdToken);
            // open is called on every bind, including rebinds of the same row after scrolling.
            nativeAdToken.open();
        } else if (getItemViewType(position) == 2) {
            // Plain top rows bind nothing, and banner rows (type 3) have no branch at all and stay
            // as inflated.
            AppUtils.log(Log.DEBUG, "LAYOUT_TOP");
        }


    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: is_ad 0 or 5 gives type 0, a video row; only 1, 2 and 3 pick other types.
        if (videos.get(position).getIs_ad() == 3) {
            return 3;
        } else if (videos.get(position).getIs_ad() == 2) {
            return 2;
        } else if (videos.get(position).getIs_ad() == 1) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Acts as the single click handler for every view it wires, and picks the callback by view id.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout videoContainer;
        public PrepareView prepareView;
        public ImageView coverView;
        public TextView titleView;
        public ImageView avatarView;
        public TextView authorNameView;
        public TextView infoView;
        public TextView descView;
        public LinearLayout moreContainer;
        public ImageView likeIconView;
        public ImageView moreView;
        public TextView likeCountView;
        public int position;


        public VideoViewHolder(View itemView) {
            super(itemView);

            videoContainer = itemView.findViewById(R.id.video_container);
            titleView = itemView.findViewById(R.id.title);
            prepareView = itemView.findViewById(R.id.prepare_view);
            // thumb is looked up inside prepareView, so the player layout must contain a
            // PrepareView that holds it.
            coverView = prepareView.findViewById(R.id.thumb);
            authorNameView = itemView.findViewById(R.id.author_name);
            infoView = itemView.findViewById(R.id.author_info);
            descView = itemView.findViewById(R.id.desc);
            moreContainer = itemView.findViewById(R.id.more_container);
            likeIconView = itemView.findViewById(R.id.ic_like);
            likeCountView = itemView.findViewById(R.id.like_count);
            avatarView = itemView.findViewById(R.id.author_avatar);
            moreView = itemView.findViewById(R.id.ic_more);

            //增加点击事件
            if (playListener != null) {
                videoContainer.setOnClickListener(this);
            }

            if (itemActionListener != null) {
                // The whole row also gets this handler. Taps outside the other wired views land in
                // the final else and go to itemActionListener.
                itemView.setOnClickListener(this);
            }

            if (itemClickListener != null) {
                avatarView.setOnClickListener(this);
                authorNameView.setOnClickListener(this);
                infoView.setOnClickListener(this);
                descView.setOnClickListener(this);
            }

            if (itemOtherClickListener != null) {
                moreContainer.setOnClickListener(this);
            }
            // Tagging the row with its holder lets getTag on the item view return this holder.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // A row removed above this one moves it without a new bind, so the position is read
            // again now.
            position = getAdapterPosition();
            // Example: getAdapterPosition returns -1 while the row is being removed or is not yet
            // laid out, and such taps are ignored.
            if (position < 0) {
                return;
            }
            // Container taps go to playListener with the row index, author-area taps to
            // itemClickListener, and more_container taps to itemOtherClickListener with the tapped
            // view.
            if (v.getId() == R.id.video_container) {
                if (playListener != null) {
                    playListener.onIndexChanged(position);
                }
            } else if (v.getId() == R.id.author_avatar || v.getId() == R.id.author_name || v.getId() == R.id.author_info || v.getId() == R.id.desc) {
                if (itemClickListener != null) {
                    itemClickListener.onSelectChanged(position);
                }
            } else if (v.getId() == R.id.more_container) {
                if (itemOtherClickListener != null) {
                    itemOtherClickListener.onItemOtherClick(position, v);
                }
            } else {
                if (itemActionListener != null) {
                    itemActionListener.onPositionSelected(position);
                }
            }
        }
    }

    /**
     * Holder with no fields for is_ad 2 rows; nothing is bound into it.
     */
    public class PlainViewHolder extends RecyclerView.ViewHolder {

        public PlainViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }
    }


    /**
     * Holder for native ad rows. Its AdContainerView wraps the item view and is the container that
     * a NativeAdAssigner is bound to.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdContainerView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            View.OnClickListener removeButtonClickHandler = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // the holder may already be detached while its removal runs
                    if (adapterPosition < 0) {
                        return;
                    }
                    // Example: closing the ad at position 3 removes videos[3], and
                    // notifyItemRemoved then moves later rows up by one without rebinding them.
                    videos.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                }
            };
            // The anonymous subclass overrides prepare to wire the close button after
            // super.prepare runs, looking the button up in getView().
            adView = new AdContainerView((ViewGroup) itemView) {
                @Override
                public void prepare() {
                    super.prepare();
                    View removeButton = getView().findViewById(R.id.close_button);
                    // Ad layouts without close_button are left without a remove action.
                    if (removeButton != null) {
                        removeButton.setOnClickListener(removeButtonClickHandler);
                    }
                }
            };
        }
    }

    /**
     * Holder for banner rows; onBindViewHolder has no branch for them.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }
    }


}
