// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.nativeads;

import java.util.EnumSet;

/** The stand-in serves every request alike, whatever assets it asks for. */
public class RequestParameters {

    private RequestParameters() {
    }

    public enum NativeAdAsset {
        TITLE,
        TEXT,
        ICON_IMAGE,
        MAIN_IMAGE,
        CALL_TO_ACTION_TEXT,
        SPONSORED
    }

    public static final class Builder {
        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
