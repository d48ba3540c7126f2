// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();

    String getDescription();
}
