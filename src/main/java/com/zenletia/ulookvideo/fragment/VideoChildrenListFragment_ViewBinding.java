/*
 * Checks the fragment's layout when the binding is built, without filling in any field.
 */
package com.zenletia.ulookvideo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zenletia.ulookvideo.R;

import butterknife.internal.Utils;

public class VideoChildrenListFragment_ViewBinding implements Unbinder {
    public VideoChildrenListFragment_ViewBinding(VideoChildrenListFragment target, View source) {
        // The result is discarded because the fragment has no field for it; the call only requires
        // swipe_target to exist as a RecyclerView.
        Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    }

    public void unbind() {
    }
}
