/*
 * Home screen that turns a list of video types into tabs, each backed by a child fragment in a
 * view pager. onFirstLoad shows the spinner and requests the type list. populateTabs builds the
 * tabs, fragments, adapter and custom tab views from a VideoTypeListRes, such as the one
 * loadCachedVideoTypes reads from cache, and keeps the list in videoTypes. onEvent is registered
 * with EventBus for the fragment's lifetime. It uses videoTypes and the selected tab to switch
 * tabs on request and to rebroadcast show, hide and resume events tagged with the current video
 * type.
 */
package com.zenletia.ulookvideo.fragment;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.EventData;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.body.BaseReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.startup.AppUtils;
import app.video.http.ApiServiceProxy;
import app.video.feed.HomeTabListener;
import app.video.feed.LazyFragment;
import app.video.feed.VideoFeedFragment;
import app.video.feed.VideoListFragment;
import app.video.feed.VideoTypeCallback;
import app.video.feed2.VideoTabPagerAdapter;

import androidx.collection.SparseArrayCompat;

public class HomeFragment2 extends LazyFragment {
    public EditText tdEtSearchContent;
    public RelativeLayout tdRlSearch;
    public TabLayout tdTabLayout;
    public ViewPager tdViewPager;
    public SpinKitView skvLoading;
    /**
     * Page titles handed to the pager adapter, in the same order as videoTypes.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * The type list behind the tabs. Tab position i matches element i here, which onEvent relies
     * on to map between tab positions and video types.
     */
    public List<VideoTypeListRes.VideoType> videoTypes = new ArrayList<>();
    /**
     * Child fragments keyed by their index in the type list, passed to the pager adapter; 10 is
     * only the initial capacity.
     */
    public SparseArrayCompat<Fragment> fragmentCache = new SparseArrayCompat<>(10);
    /**
     * Holder of the last tab whose custom view was set up.
     */
    public TabViewHolder tabHolder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is longer than the view's lifetime, so
        // the handlers may run before onCreateView has bound tdTabLayout.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        // ButterKnife.bind fills the five view fields through HomeFragment2_ViewBinding. It must
        // run before any method that uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the tab layout. Each event's first argument must
     * be an Integer, since it is cast and unboxed to int.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventData event) {
        if ("setHomeTab".equals(event.getName())) {
            // setHomeTab carries a video type. The loop counts positions until it finds that type
            // and selects the tab there. Example: types 10, 3, 7 and argument 7 select tab 2; a
            // type not in the list changes nothing.
            int video_type = (int) event.getArgs()[0];
            if (videoTypes != null) {
                int position = 0;
                for (VideoTypeListRes.VideoType type : videoTypes) {
                    if (type.getVideo_type() == video_type) {
                        tdTabLayout.getTabAt(position).select();
                        return;
                    }
                    position++;
                }
            }
        } else if ("mainTabChanged".equals(event.getName())) {

            int tab = (int) event.getArgs()[0];
            // mainTabChanged carries the id of the main tab now shown. The home id posts
            // homeTabShow and any other id posts homeTabHide, both with the selected tab's video
            // type.
            if (tab == R.id.menu_home) {
                int currentItem = tdTabLayout.getSelectedTabPosition();
                // The selected position is -1 while no tab is selected. The size check also covers
                // tabs that have no matching type, and in both cases nothing is posted.
                if (currentItem < 0 || currentItem >= videoTypes.size()) {
                    return;
                }
                VideoTypeListRes.VideoType videoType = videoTypes.get(currentItem);
                EventBus.getDefault().post(new EventData("homeTabShow", videoType.getVideo_type()));
            } else {
                int currentItem = tdTabLayout.getSelectedTabPosition();
                if (currentItem < 0 || currentItem >= videoTypes.size()) {
                    return;
                }
                VideoTypeListRes.VideoType videoType = videoTypes.get(currentItem);
                EventBus.getDefault().post(new EventData("homeTabHide", videoType.getVideo_type()));
            }
        } else if ("mainResume".equals(event.getName())) {
            int tab = (int) event.getArgs()[0];
            // mainResume posts homeResume only when the home tab is the one shown.
            if (tab == R.id.menu_home) {
                int currentItem = tdTabLayout.getSelectedTabPosition();
                if (currentItem < 0 || currentItem >= videoTypes.size()) {
                    return;
                }
                VideoTypeListRes.VideoType videoType = videoTypes.get(currentItem);
                EventBus.getDefault().post(new EventData("homeResume", videoType.getVideo_type()));
            }
        }
    }

    @Override
    public void onFirstLoad() {
        // The request body carries only BaseReq's pid, language and version. Its result goes to a
        // VideoTypeCallback that holds this fragment.
        skvLoading.setVisibility(View.VISIBLE);
        ApiServiceProxy apiServiceProxy = ApiServiceProxy.getInstance();
        BaseReq body = new BaseReq();
        apiServiceProxy.service.getVideoTypeList(body).enqueue(new VideoTypeCallback(this));
    }

    public final void loadCachedVideoTypes() {
        Object cached;
        // Any exception from making the instance or reading the cache counts as no cache, so no
        // tabs are built.
        try {
            cached = AppUtils.getCache("index_video_type", VideoTypeListRes.class.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
            cached = null;
        }
        VideoTypeListRes videoTypeList = (VideoTypeListRes) cached;
        if (videoTypeList != null) {
            populateTabs(videoTypeList);
        }
    }

    /**
     * Builds the tabs, child fragments and pager adapter from the list. A null response or one
     * without a list is ignored. tabTitles is appended to here and never cleared.
     */
    public final void populateTabs(VideoTypeListRes data) {
        if (data == null || data.getData() == null) {
            return;
        }
        // videoTypes is replaced with this list, so onEvent maps positions against it from now on.
        videoTypes = data.getData();
        for (VideoTypeListRes.VideoType videoType : data.getData()) {
            TabLayout.Tab tab = tdTabLayout.newTab();
            tab.setText(videoType.getTitle());
            tdTabLayout.addTab(tab);
            tabTitles.add(videoType.getTitle());
            // Type 10 gets a VideoFeedFragment and every other type a VideoListFragment. Both
            // receive the video type and the title as arguments.
            if (videoType.getVideo_type() == 10) {
                Fragment fragment = new VideoFeedFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("video_type", videoType.getVideo_type());
                bundle.putString("fragment_tag", videoType.getTitle());
                fragment.setArguments(bundle);
                // The key is the type's index in the list, which matches its tab position.
                fragmentCache.put(data.getData().indexOf(videoType), fragment);
            } else {
                Fragment fragment = new VideoListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("video_type", videoType.getVideo_type());
                bundle.putString("fragment_tag", videoType.getTitle());
                fragment.setArguments(bundle);
                fragmentCache.put(data.getData().indexOf(videoType), fragment);
            }
        }
        // Up to five types fit as fixed tabs that fill the width; six or more scroll and are
        // centred. Example: 5 types give MODE_FIXED and 6 give MODE_SCROLLABLE.
        if (data.getData().size() <= 5) {
            tdTabLayout.setTabMode(TabLayout.MODE_FIXED);
            tdTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tdTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tdTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        tdViewPager.setAdapter(new VideoTabPagerAdapter(getChildFragmentManager(), fragmentCache, tabTitles));
        // Linking the pager rebuilds the tab strip from the adapter, so the custom views below
        // must be set after this call. Passing false stops the strip from refreshing when the
        // adapter changes.
        tdTabLayout.setupWithViewPager(tdViewPager, false);
        /**
         * Attach a custom view to each tab. Hot types get a larger bold title and a badge.
         */
        List<VideoTypeListRes.VideoType> list = data.getData();
        tabHolder = null;
        for (VideoTypeListRes.VideoType videoType : list) {
            if (videoType.getVideo_type() == 10) {
                videoType.getTitle();
            }
            TabLayout.Tab tab = tdTabLayout.getTabAt(list.indexOf(videoType));
            tab.setCustomView(R.layout.item_tab_video_type);
            tabHolder = new TabViewHolder(tab.getCustomView());
            tabHolder.title.setText(videoType.getTitle());
            // Only the first tab starts selected, with a fake-bold title. Non-hot titles are size
            // 17 there and 15 on the other tabs. Hot titles are 19 and bold with a visible badge
            // on any tab.
            if (list.indexOf(videoType) == 0) {
                tabHolder.title.setSelected(true);
                if (videoType.getHot() == 1) {
                    tabHolder.title.setTextSize(19);
                    tabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabHolder.badge.setVisibility(View.VISIBLE);
                } else {
                    tabHolder.title.setTextSize(17);
                    tabHolder.badge.setVisibility(View.INVISIBLE);
                }
                tabHolder.title.getPaint().setFakeBoldText(true);
            } else {
                tabHolder.title.setSelected(false);
                if (videoType.getHot() == 1) {
                    tabHolder.title.setTextSize(19);
                    tabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabHolder.badge.setVisibility(View.VISIBLE);
                } else {
                    tabHolder.title.setTextSize(15);
                    tabHolder.badge.setVisibility(View.INVISIBLE);
                }
                tabHolder.title.getPaint().setFakeBoldText(false);
            }
        }
        // The listener receives this fragment and the same list that the tabs were built from.
        tdTabLayout.addOnTabSelectedListener(new HomeTabListener(this, list));

    }

    /**
     * Wraps a tab's custom view and styles its badge text: a vertical gradient from the dark to
     * the light badge colour over the text height, clamped beyond it, plus a shadow offset 3
     * pixels right and down with radius 2. As an inner class it reads colours through the
     * fragment's getResources, so the fragment must be attached.
     */
    public class TabViewHolder {
        public TextView title;
        public TextView badge;

        public TabViewHolder(View view) {
            this.title = view.findViewById(R.id.tv_title);
            this.badge = view.findViewById(R.id.tv_badge);
            LinearGradient badgeGradient = new LinearGradient(0, 0, 0, badge.getTextSize(), getResources().getColor(R.color.td_badge_dark), getResources().getColor(R.color.td_badge_light), Shader.TileMode.CLAMP);
            badge.getPaint().setShader(badgeGradient);
            badge.setShadowLayer(2, 3, 3, getResources().getColor(R.color.td_shadow));
        }
    }
}
