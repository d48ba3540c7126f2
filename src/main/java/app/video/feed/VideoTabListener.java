/*
 * Tab listener for VideoFragment that moves tdViewPager to the chosen tab and restyles the tab
 * titles. A selected title is marked selected, set to size 17 and drawn fake-bold; an unselected
 * one is reverted to size 15 and normal weight. Each callback wraps the tab's custom view in a new
 * TabTitleHolder and stores it as currentTabHolder, so that field holds whichever tab was handled
 * last.
 */
package app.video.feed;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.fragment.VideoFragment;

import app.startup.AppUtils;

public class VideoTabListener implements TabLayout.OnTabSelectedListener {
    public final VideoFragment fragment;

    public VideoTabListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.tdViewPager.setCurrentItem(tab.getPosition());
        AppUtils.logLong(Log.DEBUG, "onTabSelected");
        fragment.currentTabHolder = fragment.new TabTitleHolder(tab.getCustomView());
        fragment.currentTabHolder.titleView.setSelected(true);
        fragment.currentTabHolder.titleView.setTextSize(17);
        fragment.currentTabHolder.titleView.getPaint().setFakeBoldText(true);
        fragment.tdViewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // currentTabHolder is replaced here too, so it points at the tab that was just unselected
        // until the next callback.
        fragment.currentTabHolder = fragment.new TabTitleHolder(tab.getCustomView());
        fragment.currentTabHolder.titleView.setSelected(false);
        fragment.currentTabHolder.titleView.getPaint().setFakeBoldText(false);
        fragment.currentTabHolder.titleView.setTextSize(15);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
