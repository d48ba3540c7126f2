package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

/**
 * Fills MoreActivity's fields from source, and routes clicks on five views to onViewClicked(View),
 * which tells them apart by ID.
 */
public class MoreActivity_ViewBinding implements Unbinder {
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, 2131362356, "field 'tdTvTopNavTitle'", TextView.class);
    target.tdImgAvatar = Utils.findRequiredViewAsType(source, 2131362235, "field 'tdImgAvatar'", ImageView.class);
    target.tdTvNickname = Utils.findRequiredViewAsType(source, 2131362347, "field 'tdTvNickname'", TextView.class);
    View view;
    // 2131362210 is passed twice, once for the view that gets the listener and once for the typed
    // tdBtnLogout field.
    view = Utils.findRequiredView(source, 2131362210, "field 'tdBtnLogout' and method 'onViewClicked'");
    target.tdBtnLogout = Utils.castView(view, 2131362210, "field 'tdBtnLogout'", Button.class);
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362254, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362298, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362305, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362302, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
