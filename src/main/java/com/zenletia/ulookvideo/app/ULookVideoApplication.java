/*
 * Sets up process-wide state at app start: MultiDex, a Timber debug tree, the static instance and
 * the ad config, then a foreground/background listener and a splash-finish handler. It then starts
 * SDK init. When init reports a result, it creates the ad poller once and starts a login whose
 * success saves the user. Crash reporting is configured last in onCreate.
 */
package com.zenletia.ulookvideo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;
import com.zenletia.sdk.wel.ZenletiaSplashActivity;
import com.zenletia.ulookvideo.activity.MainActivity;

import lib.ads.core.config.AdConfig;
import lib.ads.core.config.AdConfigHelper;
import app.lifecycle.ActivityLifecycleManager;
import app.ad.manager.AdManager;
import app.startup.AppFrontBackHelper;
import app.startup.AppUtils;
import app.sdk.core.SdkManager;
import app.ads.show.ResumeShowTask;
import app.ads.show.LikeDialogShowController;
import app.sdk.core2.InitCallback;
import app.resources.drawable.LoginListener;
import app.resources.drawable.SdkInstance;
import app.ads.group.SplashManager;
import app.ads.group.SplashFinishListener;
import timber.log.Timber;

import androidx.multidex.MultiDex;

public class ULookVideoApplication extends Application {

    /**
     * Assigned in onCreate; reads before that see null.
     */
    public static ULookVideoApplication instance;
    public static boolean isForeground;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before classes from
        // secondary dex files are needed.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Timber calls anywhere in the app go to Logcat through this tree.
        Timber.plant(new Timber.DebugTree());
        instance = this;
        AdConfigHelper.Builder builder = AdConfigHelper.builder();
        builder.setDebug(false);
        builder.setLifecycleManager(ActivityLifecycleManager.getInstance());
        AdConfig.install(builder.build());


        AppFrontBackHelper helper = new AppFrontBackHelper();
        helper.attach(this, new AppFrontBackHelper.FrontBackListener() {
            // True only when the adClicked flag was found set at the last move to the background.
            public boolean wasAdClicked = false;

            @Override
            public void onBack(Activity activity) {
                AppUtils.logLong(Log.DEBUG, "AppFrontBackHelper onBack");
                wasAdClicked = false;
                // Takes the shared adClicked flag once: it is reset here and remembered in wasAdClicked.
                if (AdManager.adClicked) {
                    AdManager.adClicked = false;
                    wasAdClicked = true;
                }
                // isForeground is cleared on each move to the background.
                isForeground = false;
            }
        });

        //performed when the splash screen closes
        SplashManager.getInstance().setListener(new SplashFinishListener() {
            @Override
            public void onFinish(ZenletiaSplashActivity activity) {
                // The splash activity's own context starts MainActivity; the splash itself is not
                // finished here.
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        });

        app.sdk.core2.BaseSdkManager.getInstance().initializeWithCallback(this, new InitCallback() {

            @Override
            public void onResult(boolean isOpen) {


                //轮询广告
                SdkManager manager = (SdkManager) app.sdk.core2.BaseSdkManager.getInstance();
                // The null check keeps one controller on the manager even if onResult runs more
                // than once; the cast needs getInstance to return an SdkManager, or a
                // ClassCastException is thrown.
                if (manager.poller == null) {
                    manager.poller = new LikeDialogShowController();
                    LikeDialogShowController poller = manager.poller;
                    if (!poller.started) {
                        poller.started = true;
                        // The first show is scheduled 300000 ms, that is five minutes, after the
                        // controller is created.
                        poller.handler.postDelayed(new ResumeShowTask(poller), 300000L);
                    }
                }

                // Only onSuccess acts, saving the user through AppUtils; start, cancel and error
                // are ignored, and login runs whatever isOpen is.
                SdkInstance.getInstance().login(new LoginListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        AppUtils.saveUser(info);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(ErrorInfo info) {

                    }
                });

            }

            @Override
            public void onError(Throwable error, String msg) {

            }
        });


        // The text "bugly" is appended to the base URL as it is, so the base must end with its own
        // separator; the server URL is set before the report is initialised.
        CrashReport.setServerUrl(SdkConstants.getServerUrl() + "bugly");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }


}
