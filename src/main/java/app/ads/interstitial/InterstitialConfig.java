/*
 * Configures the interstitial pool: it creates InterstitialFactory pages, uses the fixed key "2",
 * and reads its load timeout from the SDK config.
 */
package app.ads.interstitial;

import app.ads.core2.PageController;
import app.sdk.core.SdkContext;

/**
 * 广告池配置.
 */
public class InterstitialConfig extends PageController {

    public InterstitialConfig() {}

    @Override
    public InterstitialFactory createPage() {
        return new InterstitialFactory(this);
    }

    @Override
    public long getTimeout() {
        // The setting is in seconds, so 1.5 gives 1500 ms; a value of 0 or below falls back to
        // 3000 ms.
        final float timeout = SdkContext.getInstance().config.getChild("interstitial_load_time").getFloat(0.0F);
        if (timeout > 0) {
            return (long) (timeout * 1_000);
        } else {
            // 默认时长.
            return 3000;
        }
    }

    @Override
    public String getKey() {
        return "2";
    }

    public static class InterstitialConfigBuilder extends PageController.Builder {

        @Override
        public PageController createController() {
            return new InterstitialConfig();
        }
    }

}
