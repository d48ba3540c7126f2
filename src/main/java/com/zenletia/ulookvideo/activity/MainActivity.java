/*
 * Hosts three bottom-navigation tabs, each a fragment held in fragments and switched by hiding and
 * showing. initView builds the list and adds only the first fragment. onNavigationItemSelected
 * adds the others on their first visit, releases the home tab's list player when leaving it, and
 * posts mainTabChanged on EventBus. Other screens can switch tabs by posting a setMainTab event.
 * onResume posts the selected item as mainResume, and back presses go first to the list and
 * seamless players.
 */
package com.zenletia.ulookvideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import xyz.doikki.videoplayer.player.VideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tenjin.android.TenjinSDK;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.ads.ShowInAd;
import com.zenletia.ulookvideo.bean.EventData;
import com.zenletia.ulookvideo.fragment.HomeFragment2;
import com.zenletia.ulookvideo.fragment.MineFragment;
import com.zenletia.ulookvideo.fragment.VideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoViewManager;
import app.login.dialog.LoginManager;
import app.resources.drawable.SdkInstance;
import app.startup.AppUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public BottomNavigationView bottomNavigation;
    /**
     * The tab shown by this instance. It indexes fragments and must stay within 0..2.
     */
    public int mCurrentIndex;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The list player gets the back press first, then the seamless one; the activity handles
        // it only when each player is missing or does not consume it.
        VideoView videoView = getVideoViewManager().get("list");
        if (videoView == null || !videoView.onBackPressed()) {
            videoView = getVideoViewManager().get("seamless");
            if (videoView == null || !videoView.onBackPressed()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean enableBack() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Marks Home checked directly; setChecked does not go through onNavigationItemSelected, so
        // mCurrentIndex keeps its default of 0, which matches the fragment added below.
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        fragments.add(new HomeFragment2());
        fragments.add(new VideoFragment());
        fragments.add(new MineFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the Home fragment is added now; the other two are added the first time they are
        // selected.
        transaction.add(R.id.fragments_container, fragments.get(0));
        transaction.commit();

        // 授权登录
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 // Runs one second after initView, on the thread that created the Handler.
                 AppUtils.checkLogin(MainActivity.this);
             }
         }, 1000L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 预加载显示广告
        getInAdManager(true);
    }
    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((LoginManager) SdkInstance.getInstance()).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        TenjinSDK.getInstance(this, "TENJIN_API_KEY").connect();
        // The event carries the selected menu item id, not a tab index.
        int itemId = bottomNavigation.getSelectedItemId();
        EventBus.getDefault().post(new EventData("mainResume", itemId));

    }

    // 不保存界面状态
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays 0 for an item id outside the three cases, so such an item opens Home.
        int index = 0;
        switch (item.getItemId()) {
            case R.id.menu_home:
                index = 0;
                break;
            case R.id.menu_video:
                index = 1;
                break;
            case R.id.menu_user:
                index = 2;
                break;
        }
        // Reselecting the current tab changes nothing, but the method still returns true.
        if (mCurrentIndex != index) {
            // Leaving Home releases the shared "list" player and removes it from the manager, so
            // it stops rather than playing behind the hidden fragment.
            if (mCurrentIndex == 0) {
                VideoViewManager videoViewManager = getVideoViewManager();
                VideoView listVideoView = videoViewManager.get("list");
                if (listVideoView != null) {
                    listVideoView.release();
                    videoViewManager.remove("list");
                }
            }
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            Fragment newFragment = fragments.get(index);
            Fragment lastFragment = fragments.get(mCurrentIndex);
            // A fragment that is already added is simply shown. On a first visit it is added,
            // which also makes it visible, and the old one is hidden.
            if (newFragment.isAdded()) {
                transaction.hide(lastFragment);
                transaction.show(newFragment);
            } else {
                transaction.add(R.id.fragments_container, newFragment);
                transaction.hide(lastFragment);
            }
            transaction.commit();
            // Updated only after the transaction, because lastFragment is read using the old
            // index.
            mCurrentIndex = index;
            // 发送通知
            EventBus.getDefault().post(new EventData("mainTabChanged", item.getItemId()));
        }
        // Returning true lets the navigation view show the item as selected.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventData event) {
        if ("setMainTab".equals(event.getName())) {
            // args[0] must be a menu item id such as R.id.menu_video; setSelectedItemId then runs
            // onNavigationItemSelected just as a tap would.
            int mainTab = (int)event.getArgs()[0];
            bottomNavigation.setSelectedItemId(mainTab);
        }
    }

    @Subscribe
    public void showInAd(ShowInAd showInAd) {
        // No threadMode is given, so this runs on whichever thread posted the ShowInAd event.
        getInAdManager(true).showInterstitial(showInAd.getGroupKey(), showInAd.getPartTime(), null);
    }

}
