/*
 * Looks up VideoFragment's tab layout, pager and loading spinner by id and assigns them to its
 * fields when constructed; a missing id or a wrong view type makes construction fail.
 */
package com.zenletia.ulookvideo.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.R;

import butterknife.internal.Utils;

public class VideoFragment_ViewBinding implements Unbinder {

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        target.tdTabLayout = Utils.findRequiredViewAsType(source, R.id.tdTabLayout, "field 'tdTabLayout'", TabLayout.class);
        target.tdViewPager = Utils.findRequiredViewAsType(source, R.id.tdViewPager, "field 'tdViewPager'", ViewPager.class);
        target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
    }

    /**
     * The fragment keeps these view references after this call.
     */
    public void unbind() {
        // Bindings are not cleared.
    }
}
