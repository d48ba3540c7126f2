/*
 * Binds AttentionListActivity's views. The constructor finds the title, list and swipe layout in
 * the source view and stores them in the target's public fields. It then wires the top bar's back
 * view to call onViewClicked through a debounced click listener.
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

public class AttentionListActivity_ViewBinding implements Unbinder {
  public AttentionListActivity_ViewBinding(final AttentionListActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, R.id.td_tv_top_nav_title, "field 'tdTvTopNavTitle'", TextView.class);

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);

    target.tdSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.td_swipe_to_load_layout, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);

    // The quoted text names the method in the error thrown if this view is missing.
    View view = Utils.findRequiredView(source, R.id.td_fl_top_nav_back, "method 'onViewClicked'");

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
