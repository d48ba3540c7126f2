package app.video.feed2;

import android.view.View;

import com.zenletia.ulookvideo.R;
import ui.adapter.ViewHelper;

/**
 * Forwards a click to the adapter's itemOtherClickListener with the position fixed at construction
 * and the td_img_like view. Does nothing without a listener.
 */
public class CommentClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final int position;
    public final ViewHelper helper;

    public CommentClickListener(VideoListAdapter adapter, int position, ViewHelper helper) {
        this.adapter = adapter;
        this.position = position;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemOtherClickListener != null) {
            adapter.itemOtherClickListener.onItemOtherClick(position, helper.findView(R.id.td_img_like));
        }
    }
}
