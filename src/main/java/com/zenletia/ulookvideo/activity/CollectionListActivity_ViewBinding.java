/*
 * Fills CollectionListActivity's three view fields from the inflated layout and wires the top-nav
 * back image to onViewClicked through a DebouncedClickListener. Each findRequired call takes a
 * description string, which appears in the error raised when the id is missing or the view has the
 * wrong type.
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

public class CollectionListActivity_ViewBinding implements Unbinder {
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, R.id.td_tv_top_nav_title, "field 'tdTvTopNavTitle'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tdSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.td_swipe_to_load_layout, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // The back image is not kept in a field; only its click listener is attached.
    Utils.findRequiredView(source, R.id.td_img_top_nav_back, "method 'onViewClicked'").setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
