package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

/**
 * Fills the activity's three view fields from source, and sends clicks on a fourth view to
 * onViewClicked, which finishes the activity.
 */
public class CollectionListActivity_ViewBinding implements Unbinder {
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, 2131362356, "field 'tdTvTopNavTitle'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, 2131362190, "field 'swipeTarget'", RecyclerView.class);
    target.tdSwipeToLoadLayout = Utils.findRequiredViewAsType(source, 2131362321, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);
    Utils.findRequiredView(source, 2131362254, "method 'onViewClicked'").setOnClickListener(new DebouncedClickListener() {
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
