package app.video.feed2;

import android.view.View;

import com.zenletia.ulookvideo.R;

import ui.adapter.ViewHelper;

public class FollowClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;
    public final ViewHelper helper;

    public FollowClickListener(VideoListAdapter videoListAdapter, int position, ViewHelper viewHelper) {
        adapter = videoListAdapter;
        this.position = position;
        helper = viewHelper;
    }

    @Override
    public void onClick(View v) {
        // With no itemOtherClickListener on the adapter the click is dropped. Otherwise it
        // receives the td_btn_attention view.
        if (adapter.itemOtherClickListener != null) {
            adapter.itemOtherClickListener.onItemOtherClick(position, helper.findView(R.id.td_btn_attention));
        }
    }
}
