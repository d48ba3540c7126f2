/*
 * Base class for full-screen ad loads; it adds nothing to PageLoad beyond the slot constructor.
 */
package app.ads.interstitial;

import app.ads.core2.AdSlot;
import app.ads.core2.PageLoad;

/**
 * 全屏广告.
 */
public abstract class InterstitialAdBase extends PageLoad {

    public InterstitialAdBase(AdSlot slot) {
        super(slot);
    }
}
