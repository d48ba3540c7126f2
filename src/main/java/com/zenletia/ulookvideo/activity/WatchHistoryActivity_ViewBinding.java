/*
 * Connects a watch-history screen to its layout. The constructor finds the title text, the list
 * and its swipe-to-load wrapper in source and stores them on target. It then sends back-button
 * clicks to target.onViewClicked through a DebouncedClickListener.
 */
package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenletia.ulookvideo.R;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

public class WatchHistoryActivity_ViewBinding implements Unbinder {
    public WatchHistoryActivity_ViewBinding(WatchHistoryActivity target, View source) {
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has another type, so layout edits must keep these ids and types.
        target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, R.id.td_tv_top_nav_title, "field 'tdTvTopNavTitle'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.tdSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.td_swipe_to_load_layout, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
