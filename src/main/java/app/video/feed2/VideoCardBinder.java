/*
 * Fills one video card for a BaseRecyclerAdapter. bind casts each item to VideoListRes.Video,
 * loads its cover into image_video2 with Glide, and sets the title, the author name and a
 * formatted view count.
 */
package app.video.feed2;

import android.content.Context;
import android.widget.ImageView;

import app.startup.AppUtils;
import com.bumptech.glide.Glide;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;
import ui.adapter.BaseRecyclerAdapter;
import ui.adapter.ViewHelper;

public class VideoCardBinder extends BaseRecyclerAdapter {

    public VideoCardBinder(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bind(ViewHelper helper, Object data, int position) {
        VideoListRes.Video video = (VideoListRes.Video) data;
        Glide.with(context).load(video.getVideo_cover()).placeholder(R.drawable.card_placeholder).into((ImageView) helper.findView(R.id.image_video2));
        helper.setText(R.id.text_video_title2, video.getVideo_title());
        // The item must have an author, because getAuthor's result is dereferenced without a
        // check.
        helper.setText(R.id.text_video_author2, video.getAuthor().getAuthor());
        // The views label is appended straight after the formatted count, and no separator is
        // added here.
        helper.setText(R.id.text_video_view2, AppUtils.formatCount(video.getViews()) + context.getResources().getString(R.string.card_views));
    }

}
