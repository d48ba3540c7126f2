/*
 * Logo screen that spins a loading view and waits for SDK init, then builds the splash session
 * from the remote "w_sort" list. For each listed id it skips pages past their show limit, builds
 * the matching ad config once per session, and adds a page step when that config has ad groups.
 * The first step is shown either when any ad group turns READY or after SplashManager's timeout,
 * whichever comes first. An init error ends the splash.
 */
package app.ads.group;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;
import com.zenletia.sdk.wel.ZenletiaSplashActivity;

import app.ads.core.PageAdapterRegistry;
import app.sdk.core.SdkContext;
import app.db.LaunchDatabase;
import app.ads.banner.BannerConfig;
import app.ads.banner.BannerPosition;
import app.ads.interstitial.InterstitialConfig;
import nativead.view.NativeAdConfig;
import app.sdk.core2.InitCallback;
import app.sdk.core2.BaseSdkManager;
import app.log.upload.RemoteConfig;

import java.util.ArrayList;

/**
 * 开屏Logo页面，读取广告排序配置并创建后续页面
 */
public final class SplashLauncher extends BaseSplashPage {
    /**
     * Created on the constructing thread's looper; it carries the timeout runnable, which
     * onDestroy removes.
     */
    public Handler handler;
    /**
     * Set by whichever of the ready callback and the timeout runs first, so showStep runs at most
     * once per launcher.
     */
    public boolean launched;

    public SplashLauncher(ZenletiaSplashActivity activity) {
        super(activity);
        layoutRes = LayoutIds.zenletia_wel_logo;
        handler = new Handler();
    }

    @Override
    public final void applyLayout() {
        super.applyLayout();
        // Rotates the loading view a full turn every 800 ms at constant speed and restarts
        // forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.findViewById(IdIds.zenletia_loading),
                "rotation", 360.0f);
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        BaseSdkManager.getInstance().setCallback(new InitCallback() {
            @Override
            public void onResult(boolean first) {
                // A new session is made per init result; all configs and steps built below belong
                // to it.
                final SplashSession session = new SplashSession(activity);
                // SplashSession runs this at most once, when the first ad group of any prepared
                // config becomes READY.
                session.onReady = new Runnable() {
                    @Override
                    public void run() {
                        if (!launched) {
                            launched = true;
                            showStep(SplashLauncher.this, session);
                        }
                    }
                };
                // 解析设置的广告数据
                RemoteConfig sortNode = SdkContext.getInstance().config.getChild("w_sort");
                // The ids are read in order, so the step order, and thus which ready step is shown
                // first, follows the "w_sort" list.
                int count = sortNode.size();
                ArrayList<String> sids;
                if (count > 0) {
                    sids = new ArrayList<String>(count);
                    for (int i = 0; i < count; i++) {
                        sids.add(sortNode.getChild(i).getString());
                    }
                } else {
                    sids = null;
                }
                if (sids != null && sids.size() > 0) {
                    for (String sid : sids) {
                        // Empty ids are skipped, and unknown ids fall through the switch with no
                        // step.
                        if (!TextUtils.isEmpty(sid)) {
                            // 是否超出显示次数
                            LaunchRecord record = LaunchDatabase.getInstance().findRecord(sid);
                            if (record != null) {
                                // A maxShowCount of 0 or less means no limit. E.g. max 3 with
                                // showCount 3 skips the page, and an id with no record is not
                                // limited.
                                if (record.maxShowCount > 0
                                        && record.showCount >= record.maxShowCount) {
                                    continue;
                                }
                            }
                            PageStep step = null;
                            // Configs are built once per session, so an id listed twice reuses its
                            // config but adds a second step.
                            switch (sid) {
                                case "p_y_p_1":
                                    // The countdown page carries a top and a bottom banner, each
                                    // prepared with the session's shared builder settings.
                                    if (session.topBanner == null) {
                                        BannerConfig.BannerConfigBuilder builder
                                                = new BannerConfig.BannerConfigBuilder();
                                        session.prepare(builder);
                                        BannerPosition position = BannerPosition.TOP;
                                        if (position == null) {
                                            throw new IllegalArgumentException("type is null.");
                                        }
                                        builder.position = position;
                                        session.topBanner = (BannerConfig) builder.build();
                                    }
                                    if (session.bottomBanner == null) {
                                        BannerConfig.BannerConfigBuilder builder
                                                = new BannerConfig.BannerConfigBuilder();
                                        session.prepare(builder);
                                        BannerPosition position = BannerPosition.BOTTOM;
                                        if (position == null) {
                                            throw new IllegalArgumentException("type is null.");
                                        }
                                        builder.position = position;
                                        session.bottomBanner = (BannerConfig) builder.build();
                                    }
                                    // Either banner having a group is enough; the AdGroup then
                                    // wraps both configs.
                                    if (session.topBanner.getGroupCount() > 0
                                            || session.bottomBanner.getGroupCount() > 0) {
                                        step = new CountdownPage(session,
                                                new AdGroup(session.topBanner, session.bottomBanner));
                                    }
                                    break;
                                case "p_y_2":
                                    if (session.interstitialConfig == null) {
                                        InterstitialConfig.InterstitialConfigBuilder builder
                                                = new InterstitialConfig.InterstitialConfigBuilder();
                                        session.prepare(builder);
                                        session.interstitialConfig = (InterstitialConfig) builder.build();
                                    }
                                    if (session.interstitialConfig.getGroupCount() > 0) {
                                        step = new PlainPage(session, new DialogStep(session.interstitialConfig));
                                    }
                                    break;
                                case "p_y_p_2":
                                    if (session.nativeConfig == null) {
                                        NativeAdConfig.NativeAdConfigBuilder builder
                                                = new NativeAdConfig.NativeAdConfigBuilder();
                                        session.prepare(builder);
                                        // Adapters are registered on the builder under "p_y_p_2"
                                        // before build is called.
                                        PageAdapterRegistry.getInstance().bindAdapters(builder,
                                                "p_y_p_2");
                                        session.nativeConfig = (NativeAdConfig) builder.build();
                                    }
                                    if (session.nativeConfig.getGroupCount() > 0) {
                                        step = new ProgressPage(session,
                                                new ContainerStep(session.nativeConfig, sid));
                                    }
                                    break;
                            }
                            if (step != null) {
                                session.addStep(step);
                            }
                        }
                    }
                }
                // Timeout fallback: after SplashManager.timeoutMillis (2000 ms unless changed),
                // the first ready step is shown, or the splash ends if none is ready.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!launched) {
                            launched = true;
                            showStep(SplashLauncher.this, session);
                        }
                    }
                }, SplashManager.getInstance().timeoutMillis);
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                // Init failure ends the splash at once, and no session is built.
                SplashManager.getInstance().finishSplash(activity);
            }
        });
    }

    /**
     * 显示第一个可用的页面，没有则结束开屏
     */
    public static void showStep(SplashLauncher launcher, SplashSession session) {
        // Called from both launch paths. With no ready step, e.g. when the timeout fires before
        // any ad loaded, the activity is closed through SplashManager.
        PageStep step = session.findNextStep();
        if (step != null) {
            launcher.activity.setController(step);
        } else {
            SplashManager.getInstance().finishSplash(launcher.activity);
        }
    }

    @Override
    public final void onDestroy() {
        // Dropping all queued messages cancels the pending timeout, so it cannot start a step
        // after this screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
