/*
 * Abstract PageLoad type for an ad slot that adds one public rewarded flag.
 */
package nativead.state;

import app.ads.core2.AdSlot;
import app.ads.core2.PageLoad;

public abstract class AdStateBase extends PageLoad{
    public boolean rewarded;

    public AdStateBase(AdSlot adSlot) {
        super(adSlot);
    }
}
