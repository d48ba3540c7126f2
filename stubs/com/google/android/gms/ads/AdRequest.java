// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads;

/** A request carries nothing in the stand-in. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
