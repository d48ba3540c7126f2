package app.ads.admob;

import nativead.view.AdKeyProvider;

public abstract class NativeAdBase2 implements AdKeyProvider {

    @Override
    public String getKey() {
        // Every subclass reports the same key unless it overrides this method.
        return "s_1";
    }
    /**
     * Does nothing by default; the click listener in AdmobNativeAd calls it on the loaded ad.
     */
    public void trackClick() {
    }
}
