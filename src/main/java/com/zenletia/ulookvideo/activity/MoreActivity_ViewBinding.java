/*
 * Binds MoreActivity's views and sends clicks from five views to the single onViewClicked method,
 * which tells them apart by view id. Those views are the logout button, the back image and the
 * about, terms and privacy rows. Each listener is a DebouncedClickListener whose onSingleClick
 * forwards the clicked view. Only the title, avatar, nickname and logout views are stored as
 * fields; the others are looked up just to attach listeners, through one reused local.
 */
package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenletia.ulookvideo.R;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

public class MoreActivity_ViewBinding implements Unbinder {
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, R.id.td_tv_top_nav_title, "field 'tdTvTopNavTitle'", TextView.class);
    target.tdImgAvatar = Utils.findRequiredViewAsType(source, R.id.td_img_avatar, "field 'tdImgAvatar'", ImageView.class);
    target.tdTvNickname = Utils.findRequiredViewAsType(source, R.id.td_tv_nickname, "field 'tdTvNickname'", TextView.class);
    View view;
    // R.id.td_btn_logout is passed twice, once for the view that gets the listener and once for the typed
    // tdBtnLogout field.
    view = Utils.findRequiredView(source, R.id.td_btn_logout, "field 'tdBtnLogout' and method 'onViewClicked'");
    target.tdBtnLogout = Utils.castView(view, R.id.td_btn_logout, "field 'tdBtnLogout'", Button.class);
    // The listener goes on the view from findRequiredView; castView only adds a typed reference to
    // that same view.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // view is reassigned for each remaining id; every earlier listener is already attached, so
    // reassignment does not affect it.
    view = Utils.findRequiredView(source, R.id.td_img_top_nav_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.td_rl_about, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.td_rl_terms, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.td_rl_privacy, "method 'onViewClicked'");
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
