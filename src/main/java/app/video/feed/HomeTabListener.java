/*
 * Keeps the home fragment's pager and its tab strip styling in step with tab selection, and
 * announces each change over EventBus. Each select or unselect wraps the tab's custom view in a
 * new TabViewHolder stored in fragment.tabHolder. It then restyles that tab's title and badge by
 * the tab's type and posts an EventData named homeTabShow or homeTabHide carrying that type's
 * video_type. Reselecting a tab does nothing.
 */
package app.video.feed;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.EventData;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.fragment.HomeFragment2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.startup.AppUtils;

public class HomeTabListener implements TabLayout.OnTabSelectedListener {//tab 监听
    public final HomeFragment2 fragment;
    public final List<VideoTypeListRes.VideoType> tabTypes;

    public HomeTabListener(HomeFragment2 fragment, List<VideoTypeListRes.VideoType> tabTypes) {
        this.fragment = fragment;
        this.tabTypes = tabTypes;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The same tab.getPosition() indexes both the pager and tabTypes, so tabTypes must list types in tab
        // order.
        fragment.tdViewPager.setCurrentItem(tab.getPosition());
        AppUtils.logLong(Log.DEBUG, "tab position: " + tab.getPosition());
        // A new TabViewHolder wraps tab.getCustomView() on every call and replaces fragment.tabHolder, so that field
        // always refers to the tab handled last.
        fragment.tabHolder = fragment.new TabViewHolder(tab.getCustomView());
        fragment.tabHolder.title.setSelected(true);
        // The tab position also picks the type's hot flag: a type with getHot() equal to 1 gets
        // size 19, a bold typeface and a visible badge, and any other type gets size 17 with the
        // badge hidden.
        if (tabTypes.get(tab.getPosition()).getHot() == 1) {
            fragment.tabHolder.title.setTextSize(19);
            fragment.tabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fragment.tabHolder.badge.setVisibility(View.VISIBLE);
        } else {
            fragment.tabHolder.title.setTextSize(17);
            fragment.tabHolder.badge.setVisibility(View.INVISIBLE);
        }
        // Fake bold is set for every selected tab, on top of the bold typeface hot tabs get, and
        // is cleared again on unselect.
        fragment.tabHolder.title.getPaint().setFakeBoldText(true);
        fragment.tdViewPager.setCurrentItem(tab.getPosition());
        int video_type = tabTypes.get(tab.getPosition()).getVideo_type();
        EventBus.getDefault().post(new EventData("homeTabShow", video_type));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppUtils.logLong(Log.DEBUG, "tab position2: " + tab.getPosition());

        fragment.tabHolder = fragment.new TabViewHolder(tab.getCustomView());
        fragment.tabHolder.title.setSelected(false);
        fragment.tabHolder.title.getPaint().setFakeBoldText(false);
        // An unselected hot tab keeps size 19, bold and the badge and also takes the
        // department_condition color; any other tab drops to 15 with the badge hidden.
        if (tabTypes.get(tab.getPosition()).getHot() == 1) {
            fragment.tabHolder.title.setTextSize(19);
            fragment.tabHolder.title.setTextColor(fragment.getResources().getColor(R.color.department_condition));
            fragment.tabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fragment.tabHolder.badge.setVisibility(View.VISIBLE);
        } else {
            fragment.tabHolder.title.setTextSize(15);
            fragment.tabHolder.badge.setVisibility(View.INVISIBLE);
        }
        int video_type = tabTypes.get(tab.getPosition()).getVideo_type();
        EventBus.getDefault().post(new EventData("homeTabHide", video_type));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
