/*
 * Binds MineFragment's views to its fields and wires click handlers, all in the constructor, using
 * ButterKnife's required-view helpers, which fail with the quoted description when an id is absent
 * from the layout. The user-name label forwards taps to the no-argument onViewClicked. Every other
 * clickable view forwards to onViewClicked(View), so that single handler must branch on the
 * clicked view's id. unbind leaves both the fields and the listeners in place.
 */
package com.zenletia.ulookvideo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.widget.CharPortraitView;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * source must be the inflated root that holds every id below; target's fields are written
     * directly, so they must be non-private.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Looked up once as a plain View because it serves both as a field and as a click target;
        // the cast follows on the same reference.
        View view = Utils.findRequiredView(source, R.id.tdTvUserName, "field 'tdTvUserName' and method 'onViewClicked'");
        target.tdTvUserName = Utils.castView(view, R.id.tdTvUserName, "field 'tdTvUserName'", TextView.class);
        // Each handler is an anonymous DebouncedClickListener that forwards from onSingleClick
        // rather than onClick.
        view.setOnClickListener(new DebouncedClickListener() {
            public void onSingleClick(View v) {
                target.onViewClicked();
            }
        });
        // These three views are stored only, with no listener attached.
        target.tdImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.tdImgUserAvatar, "field 'tdImgUserAvatar'", ImageView.class);
        target.tvTdLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_td_login_tip, "field 'tvTdLoginTip'", TextView.class);
        target.tdRcWatchHistory = Utils.findRequiredViewAsType(source, R.id.tdRcWatchHistory, "field 'tdRcWatchHistory'", RecyclerView.class);
        // The local view is reused for each lookup; the previous reference is already bound or
        // listened to, so overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.tdLlWatchHistory, "field 'tdLlWatchHistory' and method 'onViewClicked'");
        target.tdLlWatchHistory = Utils.castView(view, R.id.tdLlWatchHistory, "field 'tdLlWatchHistory'", LinearLayout.class);
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passing v lets the shared handler tell this row apart from the buttons below by
                // its id.
                target.onViewClicked(v);
            }
        });
        target.tdCvPortrait = Utils.findRequiredViewAsType(source, R.id.tdCvPortrait, "field 'tdCvPortrait'", CharPortraitView.class);
        // These buttons get a listener but no field, so target keeps no reference to them.
        view = Utils.findRequiredView(source, R.id.td_btn_download, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_btn_favorite, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_btn_find, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_btn_shield, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_btn_history, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_btn_upload, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_btn_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two exit actions have distinct ids but the same handler, which has to separate them
        // by v's id.
        view = Utils.findRequiredView(source, R.id.td_action_exit_500ms, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.td_action_exit_100ms, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Listeners set above stay attached after this call, so taps still reach target.
     */
    public void unbind() {
        // Bindings are not cleared.
    }
}
