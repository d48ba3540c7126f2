package app.ads.admob;

import nativead.view.AdKeyProvider;

public abstract class AdmobAdBase implements AdKeyProvider {

    @Override
    public String getKey() {
        // Every subclass reports the same key unless it overrides this method.
        return "s_1";
    }
    /**
     * Does nothing by default; AdmobNativeAd.prepare calls it each time the ad starts.
     */
    public void trackClick() {
    }
}
