package com.zenletia.internal.sdk.mopub;

import android.content.Context;

import app.ads.core.AdManager;
import app.ads.core.PageAdapterRegistry;
import app.ads.mopub.MopubNativeViewBinder;
import app.ads.mopub.MopubSdkInitializer;
import app.ads.mopub2.MopubAdChannel;
import app.sdk.core.SdkLib;

/**
 * Registers the MoPub channel ("s_7") and its native view adapter for the splash page.
 */
public class MopubSdkLib extends SdkLib {
    public MopubSdkLib() {
        super("1.0.2");

        dependency("ads");
        dependency("base");
    }

    @Override
    public String getName() {
        return "mopub";
    }

    @Override
    public void onPreInit(Context context) {
        // Takes its slot in the activity records before the first activity is tracked.
        MopubSdkInitializer.getInstance();
        AdManager.getInstance().addChannel(new MopubAdChannel());
        PageAdapterRegistry.getInstance().registerAdapter("p_y_p_2", new MopubNativeViewBinder());
    }
}
