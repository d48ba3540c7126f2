/*
 * Wires the author screen's view fields to the layout and forwards taps on the follow button and
 * the back button to onViewClicked. The constructor looks up each view by id and casts it to its
 * field type, keeping the two clickable views so unbind can remove their listeners; unbind also
 * nulls the activity's view fields and throws if called a second time. A missing id or wrong view
 * type makes binding throw at that view.
 */
package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenletia.ulookvideo.R;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

public class VideoAuthorActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and checked there to detect a repeat call.
     */
    protected VideoAuthorActivity target;

    private View attentionView;

    private View backView;

    public VideoAuthorActivity_ViewBinding(final VideoAuthorActivity target, View source) {
        this.target = target;

        View view;
        target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_nav_title, "field 'tdTvTopNavTitle'", TextView.class);
        target.tdImgAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.img_author_avatar, "field 'tdImgAuthorAvatar'", ImageView.class);
        target.tdTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tdTvFans'", TextView.class);
        target.tdTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tdTvAttention'", TextView.class);
        target.tdTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tdTvVideo'", TextView.class);
        // The follow button both fills tdBtnAttention and receives a listener, so it is looked up
        // once and cast separately.
        view = Utils.findRequiredView(source, R.id.btn_attention, "field 'tdBtnAttention' and method 'onViewClicked'");
        target.tdBtnAttention = Utils.castView(view, R.id.btn_attention, "field 'tdBtnAttention'", Button.class);
        attentionView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tdTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tdTvIntroduction'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.tdSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.td_swipe_to_load_layout, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);
        // The back button has no field; only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_top_nav_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoAuthorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tdTvTopNavTitle = null;
        target.tdImgAuthorAvatar = null;
        target.tdTvFans = null;
        target.tdTvAttention = null;
        target.tdTvVideo = null;
        target.tdBtnAttention = null;
        target.tdTvIntroduction = null;
        target.swipeTarget = null;
        target.tdSwipeToLoadLayout = null;

        // Detaching listeners drops the views' references to the anonymous classes that hold the
        // activity.
        attentionView.setOnClickListener(null);
        attentionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
