/*
 * Looks up the required search text field in the given view for HomeFragment without storing it on
 * the fragment. A missing view makes the lookup throw, and unbind does nothing.
 */
package com.zenletia.ulookvideo.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.zenletia.ulookvideo.R;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder
{
    public HomeFragment_ViewBinding(HomeFragment fragment, View view) {
        EditText text = Utils.findRequiredViewAsType(view, R.id.td_et_search_content, "field \'tdEtSearchContent\'", EditText.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
