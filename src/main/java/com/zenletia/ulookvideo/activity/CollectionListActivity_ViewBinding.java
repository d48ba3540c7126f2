package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import app.util.click.H_2;
import app.util.click.Q_2;

/**
 * Fills the activity's three view fields from source, and sends clicks on a fourth view to
 * onViewClicked, which finishes the activity.
 */
public class CollectionListActivity_ViewBinding implements Unbinder {
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    target.tdTvTopNavTitle = Q_2.Z(source, 2131362356, "field 'tdTvTopNavTitle'", TextView.class);
    target.swipeTarget = Q_2.Z(source, 2131362190, "field 'swipeTarget'", RecyclerView.class);
    target.tdSwipeToLoadLayout = Q_2.Z(source, 2131362321, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);
    Q_2.P(source, 2131362254, "method 'onViewClicked'").setOnClickListener(new H_2() {
      @Override
      public void P(View clickedView) {
        target.onViewClicked();
      }
    });
  }
}
