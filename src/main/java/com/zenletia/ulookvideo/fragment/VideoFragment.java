/*
 * Builds the video-type tab strip. onFirstLoad shows the spinner and enqueues the type-list
 * request with a VideoTypeLoadCallback holding this fragment. Results arrive in showVideoTypes,
 * either through deliverVideoTypes or from the cache through loadCachedVideoTypes. That method
 * fills titles and fragments, attaches the pager adapter, styles each tab and registers
 * VideoTabListener, sharing titles, fragments and currentTabHolder with those helpers.
 */
package com.zenletia.ulookvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.body.BaseReq;

import java.util.ArrayList;
import java.util.List;

import app.video.feed2.VideoTabStatePagerAdapter;
import app.video.http.ApiServiceProxy;
import app.video.feed.LazyFragment;
import app.video.feed.VideoCardListFragment;
import app.video.feed.VideoTabListener;
import app.video.feed.VideoTypeLoadCallback;
import app.startup.AppUtils;

import androidx.collection.SparseArrayCompat;

/**
 * Shows one tab per video type, each backed by a VideoCardListFragment. The type list is requested
 * from the server on first load and saved to preferences once shown.
 */
public class VideoFragment extends LazyFragment {
    public SpinKitView skvLoading;
    public TabLayout tdTabLayout;
    public ViewPager tdViewPager;

    /**
     * Filled in step with fragments, so title i belongs to the fragment under key i; the adapter
     * reads both.
     */
    public List<String> titles = new ArrayList<>();
    public SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>(10);

    /**
     * Wraps the tabTitle text view inside one tab's custom view.
     */
    public class TabTitleHolder {
        public TextView titleView;

        public TabTitleHolder(View itemView) {
            titleView = itemView.findViewById(R.id.tabTitle);
        }
    }

    /**
     * After showVideoTypes this refers to the last tab's holder; it is null before then.
     */
    public TabTitleHolder currentTabHolder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onFirstLoad() {
        // The spinner is only shown here.
        skvLoading.setVisibility(View.VISIBLE);
        ApiServiceProxy apiServiceProxy = ApiServiceProxy.getInstance();
        BaseReq baseReq = new BaseReq();
        // enqueue runs the request asynchronously, so the tabs appear later, when the callback
        // hands the result back to this fragment.
        apiServiceProxy.service.getVideoTypeList(baseReq).enqueue(new VideoTypeLoadCallback(this));
    }

    /**
     * Reads the same "video_video_type" key that showVideoTypes saves under, with a new empty
     * instance as the default; if reflection throws, null is passed on and showVideoTypes returns
     * at once.
     */
    public final void loadCachedVideoTypes() {
        VideoTypeListRes videoTypeListRes = null;
        try {
            videoTypeListRes = (VideoTypeListRes) AppUtils.getCache("video_video_type", VideoTypeListRes.class.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showVideoTypes(videoTypeListRes);
    }

    /**
     * Static entry point for code that holds only a fragment reference, such as the load callback.
     */
    public static void deliverVideoTypes(VideoFragment fragment, VideoTypeListRes videoTypeListRes) {
        fragment.showVideoTypes(videoTypeListRes);
    }

    /**
     * Returns at once on null or when getData() is null, as for the empty default of
     * loadCachedVideoTypes when nothing is cached.
     */
    public final void showVideoTypes(VideoTypeListRes videoTypeListRes) {
        if (videoTypeListRes == null || videoTypeListRes.getData() == null) {
            return;
        }
        for (VideoTypeListRes.VideoType videoType : videoTypeListRes.getData()) {
            tdTabLayout.addTab(tdTabLayout.newTab().setText(videoType.getTitle()));
            titles.add(videoType.getTitle());
            Fragment fragment = new VideoCardListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("video_type", videoType.getVideo_type());
            bundle.putString("fragment_tag", videoType.getTitle());
            fragment.setArguments(bundle);
            // Keyed by the item's position in the list, which matches the order of titles.
            fragments.put(videoTypeListRes.getData().indexOf(videoType), fragment);
        }
        // Stored only after the fragments are built, so the cache holds the list last shown.
        AppUtils.savePreference("video_video_type", videoTypeListRes);

        // For example, 5 types give fixed, filling tabs, while 6 give a scrollable, centred strip.
        if (videoTypeListRes.getData().size() <= 5) {
            tdTabLayout.setTabMode(TabLayout.MODE_FIXED);
            tdTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tdTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tdTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }

        tdViewPager.setAdapter(new VideoTabStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // This fills the tabs from the adapter's page titles, so the custom views have to be set
        // after it.
        tdTabLayout.setupWithViewPager(tdViewPager, false);

        List<VideoTypeListRes.VideoType> videoTypes = videoTypeListRes.getData();
        currentTabHolder = null;
        for (VideoTypeListRes.VideoType videoType : videoTypes) {
            TabLayout.Tab tab = tdTabLayout.getTabAt(videoTypes.indexOf(videoType));
            tab.setCustomView(R.layout.item_video_tab_title);
            currentTabHolder = new TabTitleHolder(tab.getCustomView());
            currentTabHolder.titleView.setText(videoType.getTitle());
            // Only the first tab starts selected, at 17 sp and bold; all others get 15 sp and
            // normal weight.
            if (videoTypes.indexOf(videoType) == 0) {
                currentTabHolder.titleView.setSelected(true);
                currentTabHolder.titleView.setTextSize(17);
                currentTabHolder.titleView.getPaint().setFakeBoldText(true);
            } else {
                currentTabHolder.titleView.setSelected(false);
                currentTabHolder.titleView.setTextSize(15);
                currentTabHolder.titleView.getPaint().setFakeBoldText(false);
            }
        }

        // Registered last, after every tab has its custom view for the listener to restyle.
        tdTabLayout.addOnTabSelectedListener(new VideoTabListener(this));
    }

    @Override
    public void initViews(View rootView) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // The ButterKnife binding must set skvLoading, tdTabLayout and tdViewPager before
        // onFirstLoad and showVideoTypes use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
