/*
 * Per-launch state for the splash: the ad configs, the ordered steps and the finished flag.
 * prepare gives every config builder the same settings plus a listener that fires onReady once.
 * findNextStep picks the first step that has not started and is ready.
 */
package app.ads.group;

import com.zenletia.sdk.wel.ZenletiaSplashActivity;

import app.ads.core2.PageController;
import app.ads.core2.PageGroup;
import app.ads.core2.PageType;
import app.ads.banner.BannerConfig;
import app.ads.interstitial.InterstitialConfig;
import nativead.view.NativeAdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页面独立会话，控制变量只对当前会话有效
 */
public final class SplashSession {
    public final ZenletiaSplashActivity activity;

    public BannerConfig topBanner;
    public BannerConfig bottomBanner;
    public NativeAdConfig nativeConfig;
    public InterstitialConfig interstitialConfig;

    public boolean finished = false;
    public Runnable onReady;
    public List<PageStep> steps;

    public SplashSession(ZenletiaSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * 为页面控制器设置基本参数
     */
    public final <T extends PageController.Builder> T prepare(T builder) {
        builder.setActivity(activity);
        builder.listener = new PageController.SimpleListener() {
            @Override
            public void onGroupStateChanged(PageGroup group, PageGroup.GroupState state, PageGroup.GroupState oldState) {
                if (state == PageGroup.GroupState.READY) {
                    if (onReady != null) {
                        onReady.run();
                        // Cleared after running, so later READY changes, from this or any other
                        // config, do nothing.
                        onReady = null;
                    }
                }
            }
        };
        builder.setPurpose(PageType.START_PAGE);
        builder.fromCache = true;
        builder.autoLoad = true;
        return builder;
    }

    public final PageStep findNextStep() {
        // Returns null once finished is set, before any step is added, or when every step is
        // started or not ready; steps are checked in the order they were added.
        if (!finished && steps != null) {
            for (PageStep step : steps) {
                // 如果没有开始显示，但可以立即显示
                if (!step.started && step.page.isReady()) {
                    return step;
                }
            }
        }
        return null;
    }

    public final void addStep(PageStep step) {
        // The list is created on first add, which is why findNextStep checks it for null.
        if (steps == null) {
            steps = new ArrayList<PageStep>();
        }
        steps.add(step);
    }
}
