/*
 * Takes part in SDK start-up as the library named "facebook". The constructor gives its version
 * and the libraries it depends on. In the pre-init phase it adds a FacebookChannel to AdManager
 * and registers a native ad renderer.
 */
package com.zenletia.internal.sdk.facebook;

import android.content.Context;

import app.ads.core.AdManager;
import app.ads.core.PageAdapterRegistry;
import app.ads.facebook.FacebookNativeAdRenderer;
import app.ads.facebook2.FacebookChannel;
import app.sdk.core.SdkLib;

/**
 * Registers the Facebook channel ("s_2") and its native view adapter for the splash page.
 */
public class FacebookSdkLib extends SdkLib {
    public FacebookSdkLib() {
        super("1.0.2");

        dependency("ads");
        dependency("base");
    }

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public void onPreInit(Context context) {
        AdManager.getInstance().addChannel(new FacebookChannel());
        // MopubSdkLib registers its own binder under the same "p_y_p_2" key, so the registry gets
        // an adapter from each library.
        PageAdapterRegistry.getInstance().registerAdapter("p_y_p_2", new FacebookNativeAdRenderer());
    }
}
