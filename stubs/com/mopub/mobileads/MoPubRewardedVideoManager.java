// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.mobileads;

import android.location.Location;

/** Only the request parameters are used. */
public class MoPubRewardedVideoManager {

    private MoPubRewardedVideoManager() {
    }

    /** The stand-in serves every request alike, so the parameters are not kept. */
    public static class RequestParameters {

        public RequestParameters(String keywords, String userDataKeywords, Location location, String customerId) {
        }
    }
}
