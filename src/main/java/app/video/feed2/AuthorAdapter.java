/*
 * Fills a recycler row with the author of a VideoListRes.Video. Glide loads the avatar with the
 * app's shared image options and a default avatar placeholder, and the row also shows the author's
 * name and introduction.
 */
package app.video.feed2;

import android.content.Context;
import android.widget.ImageView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.VideoListRes;

import app.startup.AppUtils;
import ui.adapter.BaseRecyclerAdapter;
import ui.adapter.ViewHelper;
import com.bumptech.glide.Glide;

public class AuthorAdapter extends BaseRecyclerAdapter {

    public AuthorAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }


    @Override
    public void bind(ViewHelper helper, Object item, int position) {
        VideoListRes.Video videoItem = (VideoListRes.Video) item;
        // Items must be Video objects with a non-null author, since its getters are called
        // directly.
        Author author = videoItem.getAuthor();
        Glide.with(context)
                .load(author.getAuthor_avatar())
                .apply(AppUtils.imageOptions())
                .placeholder(R.mipmap.social_avatar_default)
                .into((ImageView) helper.findView(R.id.author_avatar));
        helper.setText(R.id.author_name, author.getAuthor());
        helper.setText(R.id.desc, author.getAuthor_introduction());
    }
}
