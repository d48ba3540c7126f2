// Stand-in for the Facebook Android SDK core (not served by any registry): plain, initialised from the start.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** The SDK is ready as soon as the app runs: there is no app id to check and no server to reach. */
    public static synchronized boolean isInitialized() {
        return true;
    }
}
