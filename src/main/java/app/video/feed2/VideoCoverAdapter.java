/*
 * Binds each recycler row to a VideoListRes.Video by showing its cover image and title.
 */
package app.video.feed2;

import android.content.Context;
import android.widget.ImageView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;

import ui.adapter.BaseRecyclerAdapter;
import ui.adapter.ViewHelper;
import com.bumptech.glide.Glide;

public class VideoCoverAdapter extends BaseRecyclerAdapter {

    public VideoCoverAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }


    @Override
    public void bind(ViewHelper helper, Object item, int position) {
        VideoListRes.Video videoItem = (VideoListRes.Video) item;
        // Glide resizes the cover to 800 by 450 pixels and shows white until it loads, the same
        // treatment the feed rows use.
        Glide.with(context)
                .load(videoItem.getVideo_cover())
                .placeholder(android.R.color.white)
                .override(800, 450)
                .into((ImageView) helper.findView(R.id.video_cover_image));

        helper.setText(R.id.video_cover_title, videoItem.getVideo_title());
    }
}
