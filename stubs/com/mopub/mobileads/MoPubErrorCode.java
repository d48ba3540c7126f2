// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID(1, "Ad unit id is empty."),
    NO_ACTIVITY(2, "No activity to show the ad in.");

    private final int intCode;
    private final String message;

    MoPubErrorCode(int intCode, String message) {
        this.intCode = intCode;
        this.message = message;
    }

    public int getIntCode() {
        return intCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
