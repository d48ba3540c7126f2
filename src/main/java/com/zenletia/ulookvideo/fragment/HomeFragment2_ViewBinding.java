/*
 * Binds HomeFragment2's search field, search row, tab layout, view pager and loading spinner by
 * looking up each id in the inflated view and casting it to the field's type. Each lookup is
 * required, so a missing or wrongly typed view throws with the field name in its message.
 */
package com.zenletia.ulookvideo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.R;

import butterknife.internal.Utils;

public class HomeFragment2_ViewBinding implements Unbinder
{
    public HomeFragment2_ViewBinding(HomeFragment2 fragment, View view) {
        fragment.tdEtSearchContent = Utils.findRequiredViewAsType(view, R.id.td_et_search_content, "field \'tdEtSearchContent\'", EditText.class);
        fragment.tdRlSearch = Utils.findRequiredViewAsType(view, R.id.td_rl_search, "field \'tdRlSearch\'", RelativeLayout.class);
        fragment.tdTabLayout = Utils.findRequiredViewAsType(view, R.id.td_tab_layout, "field \'tdTabLayout\'", TabLayout.class);
        fragment.tdViewPager = Utils.findRequiredViewAsType(view, R.id.td_view_pager, "field \'tdViewPager\'", ViewPager.class);
        fragment.skvLoading = Utils.findRequiredViewAsType(view, R.id.skv_loading, "field \'skvLoading\'", SpinKitView.class);
    }

    /**
     * Nothing is released here, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
