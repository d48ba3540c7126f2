/*
 * Abstract PageLoad type for an ad slot that only passes its AdSlot to the PageLoad constructor.
 */
package nativead.placeholder;

import app.ads.core2.AdSlot;
import app.ads.core2.PageLoad;

public abstract class AdBase extends PageLoad {

    public AdBase(AdSlot adSlot) {
        super(adSlot);
    }
}
