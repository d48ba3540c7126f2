/*
 * Renders a video feed in three kinds of rows. Item 0 is a detailed header with the author, stats
 * and action buttons. The second row uses a top-video layout and binds nothing. Later rows are
 * compact cards with cover, title, author and views. Both layout choice and binding depend on
 * position, not on item content. Header taps go to small listener objects created on each bind,
 * and the follow button's listener reads itemOtherClickListener only when tapped.
 */
package app.video.feed2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;

import java.util.List;

import app.video.listener.ItemClickListener;
import app.startup.AppUtils;
import ui.adapter.BaseRecyclerAdapter;
import ui.adapter.ViewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class VideoListAdapter extends BaseRecyclerAdapter {
    /**
     * Host callback for header actions. FollowClickListener reads it only at tap time, so it may
     * be set after rows are bound.
     */
    public ItemClickListener itemOtherClickListener;


    public VideoListAdapter(Context context, int layoutRes, List<VideoListRes.Video> items) {
        super(context, layoutRes);
    }

    @Override
    public int getItemType(Object item, int position) {
        VideoListRes.Video videoItem = (VideoListRes.Video) item;
        // Example: in a list of five videos, row 0 gets the author header layout, row 1 the
        // top-video layout and rows 2 to 4 the plain item layout.
        if (position == 0) {
            return R.layout.video_recyclevideo_item_top_author;
        } else if (position == 1) {
            return R.layout.video_recyclevideo_item_top_video;
        } else {
            return R.layout.video_recyclevideo_item;
        }
    }

    @Override
    public void bind(ViewHelper helper, Object item, int position) {
        VideoListRes.Video videoItem = (VideoListRes.Video) item;
        // These branches must match getItemType, since each one sets views that exist only in that
        // position's layout.
        if (position == 0) {
            com.bumptech.glide.request.BaseRequestOptions avatarRequest;
            // The author must be non-null, since the avatar getter is called on it directly.
            if (!TextUtils.isEmpty(videoItem.getAuthor().getAuthor_avatar())) {
                avatarRequest = Glide.with(context)
                        .load(videoItem.getAuthor().getAuthor_avatar())
                        .apply(AppUtils.imageOptions());
            } else {
                // without an avatar an empty model is loaded
                RequestBuilder emptyRequest = Glide.with(context).asDrawable();
                emptyRequest = emptyRequest.load("");
                avatarRequest = emptyRequest.apply(AppUtils.imageOptions());
            }
            ((RequestBuilder) avatarRequest.placeholder(R.mipmap.social_avatar_default))
                    .into((ImageView) helper.findView(R.id.author_avatar));
            // These three listeners capture the item, so their taps act on the video bound here.
            helper.setOnClickListener(R.id.author_avatar, new AuthorAvatarClickListener(this, videoItem));
            helper.setOnClickListener(R.id.author_name, new AuthorNameClickListener(this, videoItem));
            helper.setOnClickListener(R.id.video_source, new VideoSourceClickListener(this, videoItem));

            // An empty author name, source or title leaves whatever text the header already shows.
            if (!TextUtils.isEmpty(videoItem.getAuthor().getAuthor())) {
                helper.setText(R.id.author_name, videoItem.getAuthor().getAuthor());
            }
            if (!TextUtils.isEmpty(videoItem.getVideo_source())) {
                helper.setText(R.id.video_source, videoItem.getVideo_source());
            }
            if (!TextUtils.isEmpty(videoItem.getVideo_title())) {
                helper.setText(R.id.top_video_title, videoItem.getVideo_title());
            }
            StringBuilder sb = new StringBuilder();
            // Example: a video with 0 views shows 0 followed by the views string, while positive
            // counts go through AppUtils.formatCount.
            if (videoItem.getViews() > 0) {
                String temp = AppUtils.formatCount(videoItem.getViews());
                sb.append(temp);

            } else {
                sb.append(0);
            }
            helper.setText(R.id.video_views, sb.append(context.getResources().getString(R.string.views)).toString());
            StringBuilder commentsText = new StringBuilder();
            // Defaults to the current time in seconds. Only a positive release date replaces it,
            // and that case also adds the dot separator before the relative time.
            long createtime = System.currentTimeMillis() / 1000;

            if (videoItem.getRelease_date() > 0) {
                createtime = videoItem.getRelease_date();
                commentsText.append(" \u00b7 ");
            }

            commentsText.append(com.facebook.internal.X.AppHelper.formatRelativeTime(createtime));
            // The no_comment string is appended after the time in every case.
            commentsText.append(context.getResources().getString(R.string.no_comment));
            helper.setText(R.id.video_comments, commentsText.toString());
            String like = AppUtils.formatCount(videoItem.getLike());
            helper.setText(R.id.video_likes, like);
            // The forwarding listeners capture this position and helper, not the item.
            helper.setOnClickListener(R.id.video_share, new ShareClickListener(this, position, helper));
            helper.setOnClickListener(R.id.video_others, new VideoUrlClickListener(this, videoItem));

            if (videoItem.isCollected()) {
                helper.setImageResource(R.id.is_video_collected, R.mipmap.is_video_collected);
                helper.setText(R.id.video_collected, context.getResources().getString(R.string.is_collected));
                helper.setTextColor(R.id.video_collected, context.getResources().getColor(R.color.font2));
            } else {
                helper.setImageResource(R.id.is_video_collected, R.mipmap.video_collected);
            }
            String collections = AppUtils.formatCount(videoItem.getCollections());
            helper.setText(R.id.video_collected, collections);
            // The collect tap is forwarded with the td_img_collection view.
            helper.setOnClickListener(R.id.collected_button, new CollectClickListener(this, position, helper));
            helper.setOnClickListener(R.id.comment_button, new CommentClickListener(this, position, helper));
            helper.setOnClickListener(R.id.follow_author, new FollowClickListener(this, position, helper));

            // Both branches set background, label and text colour, so a rebound header never keeps
            // the other state's look.
            if (videoItem.isFollowed()) {
                helper.setBackground(R.id.follow_author, context.getResources().getDrawable(R.drawable.shape_bg_24dp_f2f2f2));
                helper.setText(R.id.follow_author, context.getString(R.string.subscribed));
                helper.setTextColor(R.id.follow_author, context.getResources().getColor(R.color.font5));
            } else {
                helper.setBackground(R.id.follow_author, context.getResources().getDrawable(R.drawable.shape_bg_24dp_ff2d55));
                helper.setText(R.id.follow_author, context.getString(R.string.subscribe));
                helper.setTextColor(R.id.follow_author, context.getResources().getColor(R.color.font1));
            }
            // Taps on ic_more are consumed by NoOpMoreClickListener and do nothing.
            helper.setOnClickListener(R.id.ic_more, new NoOpMoreClickListener(this));
        } else if (position != 1) {

            // Rows from position 2 onward get the compact card, while position 1 falls through
            // with nothing bound.
            Glide.with(context)
                    .load(videoItem.getVideo_cover())
                    .placeholder(android.R.color.white)
                    .override(800, 450)
                    .into((ImageView) helper.findView(R.id.video_cover));

            helper.setText(R.id.video_title, videoItem.getVideo_title());
            // The author must be non-null here too.
            helper.setText(R.id.video_subtitle, videoItem.getAuthor().getAuthor());
            // Reads as a middle dot, the formatted view count and the views string, with no date.
            helper.setText(R.id.video_extra, " \u00B7 " + AppUtils.formatCount(videoItem.getViews()) + context.getResources().getString(R.string.views));
            helper.findView(R.id.ic_video_more).setOnClickListener(new NoOpDetailClickListener(this));
        }


    }
}
