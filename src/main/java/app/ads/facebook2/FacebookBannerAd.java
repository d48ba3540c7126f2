/*
 * Loads a Facebook Audience Network banner for a slot. The BannerConfig size is mapped to one of
 * three SDK AdSize values, and an AdView is built with that size and asked to load. The listener
 * turns the first load or error event into a single callback. Only a successful load creates a
 * FacebookBannerAd, which the listener keeps so later clicks reach it, and onReset destroys the
 * AdView.
 */
package app.ads.facebook2;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.ads.banner.BannerAd;
import app.ads.banner.BannerConfig;
import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.log.upload.Logger;

public class FacebookBannerAd extends BannerAd {
    public static final Logger LOG = new Logger("FacebookBannerAd");
    /**
     * Same AdView as the inherited view field; onReset destroys it and sets only this field to
     * null.
     */
    public AdView adView;

    /**
     * slot.controller must be a BannerConfig or the cast throws. For width and height, 0 and -1 are
     * flags and positive values are sizes. Any other negative value fails with code 7 before an
     * SDK object is created.
     */
    public static void loadBanner(AdSlot slot, final AdCallback<PageLoad> callback) {
        final BannerConfig bannerConfig = (BannerConfig) slot.controller;
        if (bannerConfig.width < 0
                && bannerConfig.width != -1
                && bannerConfig.width != 0) {
            String errMsg = "Invalid width:" + bannerConfig.width;
            callback.onError(new LoadException(7, errMsg), errMsg);
            return;
        }

        if (bannerConfig.height < 0
                && bannerConfig.height != -1
                && bannerConfig.height != 0) {
            String errMsg = "Invalid height:" + bannerConfig.height;
            callback.onError(new LoadException(7, errMsg), errMsg);
            return;
        }

        final AdConfig adConfig = slot.adConfig;
        Activity activity = bannerConfig.host.activity;


        // Branch order decides overlapping flags. Width 0 wins over height 0, and width 300 with
        // height 0 gives the 250-high rectangle. A -1 in either dimension with no 0 falls through
        // to the 50-high banner.
        AdSize adSize;
        if ((bannerConfig.width > 0) & bannerConfig.height > 0) {
            // 如果宽高有效，获取最接近的画幅比
            float ratio = bannerConfig.width / (float) bannerConfig.height;
            // ratios[i] is paired with adSizes[i]. For 320x50 the ratio is 6.4 and index 0 is
            // chosen; for 300x250 the ratio 1.2 is closest to 1.28 and index 2 is chosen.
            float[] ratios={6.4f, 3.5555556f,1.28f};
            AdSize[] adSizes={AdSize.BANNER_HEIGHT_50,AdSize.BANNER_HEIGHT_90,AdSize.RECTANGLE_HEIGHT_250};

            int i, pos = 0;
            float bestDistance, distance;
            // The best distance is recomputed from pos on each pass, and the strict less-than
            // keeps the lower index on a tie.
            for (i = 1; i < ratios.length; ++i) {
                bestDistance = Math.abs(ratio - ratios[pos]);
                distance = Math.abs(ratio - ratios[i]);
                if (distance < bestDistance)
                    pos = i;
            }

            adSize=adSizes[pos];

        } else if (bannerConfig.width == 0) {
            // 窗体适应，按密度返回窗体大小
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Exactly 320 dpi still gets the 50-high banner; only denser screens get the 90-high
            // one.
            if (metrics.densityDpi > 320) {
                adSize=AdSize.BANNER_HEIGHT_90;
            }else{
                adSize=AdSize.BANNER_HEIGHT_50;
            }

        } else if (bannerConfig.height == 0) {
            // 高度适应
            adSize=AdSize.RECTANGLE_HEIGHT_250;
        } else{
            // 不支持的广告宽高标志
            adSize=AdSize.BANNER_HEIGHT_50;
        }

        // adConfig.extra is passed as the SDK placement id.
        final AdView adView = new AdView(activity, adConfig.extra, adSize);

        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {

                    // Guards the callback so only the first of onAdLoaded or onError reaches it;
                    // later errors are only logged.
                    public boolean pending=true;
                    // Stays null until a load succeeds, so clicks before that are logged but not
                    // forwarded.
                    public FacebookBannerAd result;

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        String errMsg = String.format("onError: [%s] %s,%s", adConfig, adError.getErrorCode(), adError.getErrorMessage());
                        LOG.error(errMsg);

                        if (pending) {
                            pending = false;
                            // Code 6 marks an SDK load error, distinct from the size-validation
                            // code 7 above.
                            callback.onError(new LoadException(6, errMsg), errMsg);
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (pending) {
                            LOG.debug("onAdLoaded: " + adConfig);
                            pending = false;
                            result = new FacebookBannerAd(slot, adView);
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        LOG.debug("onAdClicked: " + adConfig);
                        if (result != null) {
                            result.onClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        LOG.debug("onLoggingImpression: " + adConfig);

                    }



                }).build());

    }

    /**
     * Created only from the load listener, after the SDK reports the ad loaded.
     */
    private FacebookBannerAd(AdSlot slot, AdView adView) {
        super(slot);
        this.view = adView;
        this.adView = adView;
    }

    @Override
    public void onReset() {
        // The null check makes a second reset a no-op.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
