// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.nativeads;

public enum NativeErrorCode {
    MISSING_AD_UNIT_ID("Ad unit id is empty.");

    private final String message;

    NativeErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
