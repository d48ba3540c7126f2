// Stand-in for the Tenjin attribution SDK (not served by any registry): plain, connect sends nothing.
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {

    private static TenjinSDK instance;

    private final Context context;
    private final String apiKey;

    private TenjinSDK(Context context, String apiKey) {
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (instance == null) {
            instance = new TenjinSDK(context, apiKey);
        }
        return instance;
    }

    /** Reports an app open; the stand-in has no attribution server, so it does nothing. */
    public void connect() {
    }
}
