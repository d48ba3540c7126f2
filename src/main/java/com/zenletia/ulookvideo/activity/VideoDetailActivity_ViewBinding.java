/*
 * Looks up VideoDetailActivity's views by id, stores them in its public fields, and sends clicks
 * on the back image to onViewClicked through a debouncing listener.
 */
package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zenletia.ulookvideo.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Each view is required, so ButterKnife throws an exception if the layout lacks one of these
     * ids.
     */
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.td_img_top_nav_back, "field 'tdImgTopNavBack' and method 'onViewClicked'");
        target.tdImgTopNavBack = Utils.castView(view, R.id.td_img_top_nav_back, "field 'tdImgTopNavBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.tdSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.td_swipe_to_load_layout, "field 'tdSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.tdNativeFramelayout = Utils.findRequiredViewAsType(source, R.id.td_native_framelayout, "field 'tdNativeFramelayout'", FrameLayout.class);
        target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
    }

    /**
     * Nothing is released here, so the activity's fields keep their view references after
     * unbinding.
     */
    @Override
    public void unbind() {
    }

}
