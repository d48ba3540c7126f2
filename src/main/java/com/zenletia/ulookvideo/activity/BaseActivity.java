/*
 * onCreate registers the screen with EventBus when usesEventBus says so. It then inflates
 * getLayoutResId() and calls initView only for a non-zero layout. A subclass sets mVideoView, and
 * the lifecycle methods then pause, resume and release that player. The ad managers are created
 * only on request.
 */
package com.zenletia.ulookvideo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import app.ad.manager.AdManager;
import app.ad.manager.InterstitialManager;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Base of the app's screens: sets the layout a screen names and calls initView, follows the
 * screen's player through the lifecycle, registers the screens that take events, and keeps the
 * screen's interstitial and native ad managers.
 */
public class BaseActivity<T extends VideoView> extends AppCompatActivity {
    public T mVideoView;
    public InterstitialManager inAdManager;
    public AdManager nativeAdManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // usesEventBus must give the same answer here and in onDestroy; otherwise registration and
        // unregistration do not pair up.
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
        // A screen returning 0 sets its own content, and then initView is not called, so the back
        // arrow is not set up either.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            initView();
        }
    }

    /**
     * The layout of the screen; 0 when the screen sets its content itself.
     */
    public int getLayoutResId() {
        return 0;
    }

    public void initView() {
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow only when there is an action bar and enableBack is true;
        // onOptionsItemSelected turns that arrow into finish().
        if (actionBar != null && enableBack()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean enableBack() {
        return true;
    }

    /**
     * True for the screens that take EventBus events.
     */
    public boolean usesEventBus() {
        return false;
    }

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    public void setStatusBarTransparent() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public InterstitialManager getInAdManager(boolean create) {
        // Lazy: with create false this returns null until some caller has asked with create true.
        // Later calls reuse the same manager.
        if (inAdManager == null && create) {
            inAdManager = new InterstitialManager(this);
        }
        return inAdManager;
    }

    public AdManager getNativeAdManager(boolean create) {
        if (nativeAdManager == null && create) {
            nativeAdManager = new AdManager(this);
        }
        return nativeAdManager;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player stays null unless a subclass assigns it, so screens without video skip all
        // three lifecycle calls.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the player handle back first; the screen closes only when there is no player or the
        // player does not take the press.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
