/*
 * Shows interstitial ads per placement once the SDK has initialized. Each show is gated on group
 * readiness, an empty AdHolder slot and a per-placement minimum interval. The constructor
 * registers an init callback that sets state and builds the InterstitialConfig. showInterstitial
 * maps the placement to a group name through AdConfig. Its page listener releases the slot and, on
 * dismissal, records the time and runs the close callback.
 */
package app.ad.manager;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.ads.core2.Page;
import app.ads.core2.Page.PageListener;
import app.ads.core2.Page.PageState;
import app.ads.core2.PageGroup;
import app.ads.core2.PageType;
import app.ads.interstitial.InterstitialConfig;
import app.ads.interstitial.InterstitialFactory;
import app.sdk.core2.InitCallback;
import app.sdk.core2.BaseSdkManager;

public class InterstitialManager {

    public AdConfig config;

    /**
     * 0 until init reports, 1 after a result, 2 after an init error. Any show is refused unless it
     * is 1.
     */
    public int state = 0;

    public Activity activity;

    public InterstitialConfig ad;

    /**
     * Time of the last dismissal in milliseconds for each placement, compared with the interval in
     * showInterstitial.
     */
    public Map<String, Long> lastShownTimes = new HashMap<>();

    public InterstitialManager(Activity activity) {
        this.activity = activity;
        this.config = new AdConfig(activity);

        if (state == 1) loadAd();
        else {
            BaseSdkManager.getInstance().setCallback(new InitCallback() {
                @Override
                public void onResult(boolean status) {
                    state = 1;
                    loadAd();
                }

                @Override
                public void onError(Throwable e, String message) {
                    state = 2;
                }
            });
        }
    }

    /**
     * Builds the configuration only once, and later calls keep the existing one.
     */
    public final void loadAd() {
        if (ad == null) {
            InterstitialConfig.InterstitialConfigBuilder builder = new InterstitialConfig.InterstitialConfigBuilder();
            builder.setPurpose(PageType.IN_PAGE);
            builder.setActivity(activity);
            this.ad = (InterstitialConfig) builder.build();
        }
    }

    public boolean showIfReady(String placement, long interval) {
        return showInterstitial(placement, interval, null);
    }

    /**
     * Returns true only when an open was started. It checks, in order, that init succeeded, that a
     * group exists for the resolved name, and that the group is READY, otherwise starting its
     * load. It then checks that AdHolder is empty and that the interval has passed. With an
     * interval of 30000 and a dismissal 10000 ms ago, it returns false.
     */
    public boolean showInterstitial(final String placement, long interval, final Runnable onClosed) {
        String adUnit = config.resolveAdUnit(PageType.IN_PAGE, placement);
        Log.d("AdManager.In", String.format("show: %s -> %s", placement, adUnit));

        if (state != 1) return false;
        if (ad == null) loadAd();

        Map<String, PageGroup> groups = ad.groupMap;
        PageGroup group;
        if (groups != null) {
            group = groups.get(adUnit);
        } else {
            group = null;
        }
        if (group == null) return false;

        if (group.state != PageGroup.GroupState.READY) {
            group.startLoading();
            return false;
        }

        if (AdHolder.getInstance().hasCurrent()) return false;

        Long time = lastShownTimes.get(placement);
        if (time != null && System.currentTimeMillis() - time < interval) {
            return false;
        }

        Page factory = ad.createPage();
        factory.showLoading = false;

        factory.listener = new PageListener() {

            @Override
            public void onClicked(Page page) {
                // do nothing
            }

            @Override
            public void onStateChanged(Page p, PageState state) {
                Page factory = (InterstitialFactory) p;
                switch (factory.state) {

                    case SHOWN: {
                        AdHolder holder = AdHolder.getInstance();
                        if (holder.current == null) {
                            holder.current = factory;
                        }
                        break;
                    }

                    // A failed page frees the slot but records no time, so the interval does not
                    // restart and onClosed is not run.
                    case FAILED: {
                        AdHolder holder = AdHolder.getInstance();
                        if (holder.current == factory) {
                            holder.current = null;
                        }
                        break;
                    }

                    case DISMISSED:
                        AdHolder holder = AdHolder.getInstance();
                        if (holder.current == factory) {
                            holder.current = null;
                        }
                        // The interval counts from dismissal, not from open.
                        lastShownTimes.put(placement, System.currentTimeMillis());
                        if (onClosed != null) onClosed.run();
                        break;

                    default: break;
                }
            }
        };

        factory.groupName = group.name;
        factory.open();

        // Claims the slot right after open, so a second call cannot start another interstitial
        // before SHOWN arrives. The SHOWN case then finds the slot already set.
        AdHolder holder = AdHolder.getInstance();
        if (holder.current == null) {
            holder.current = factory;
        }

        return true;
    }

}
