/*
 * Registers the AdMob ad channel and a native-ad binder under the "p_y_p_2" page key, then starts
 * the Google Mobile Ads SDK. The library declares dependencies on "ads" and "base". Initialization
 * is asynchronous. Once the SDK reports back, the listener logs each adapter's name, state and
 * description, and nothing else waits on that callback.
 */
package com.zenletia.internal.sdk.admob;

import android.content.Context;

import java.util.Map;

import app.ads.admob.AdmobAdProvider;
import app.log.upload.Logger;
import app.ads.core.AdManager;
import app.ads.core.PageAdapterRegistry;
import app.sdk.internal.module.ad.Pyp2NativeAdBinder;
import app.sdk.core.SdkLib;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;

public class AdmobSdkLib extends SdkLib {
    public Logger logger = new Logger("AdmobSdkLib");

    public AdmobSdkLib() {
        // Passes version "1.0.2" to SdkLib; the dependency names match the getName values of the
        // other libraries.
        super("1.0.2");

        dependency("ads");
        dependency("base");
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public void onPreInit(Context context) {
        // Adding the provider to AdManager makes it one of the channels that AdsSdkLib.onInit
        // walks to read per-channel config by channelName.
        AdManager.getInstance().addChannel(new AdmobAdProvider());
        PageAdapterRegistry.getInstance().registerAdapter("p_y_p_2", new Pyp2NativeAdBinder());

        logger.debug("onPreInit: MobileAds.initialize... ");
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                logger.debug("onPreInit: onInitializationComplete ");
                Map<String, AdapterStatus> statusMap =
                        initializationStatus.getAdapterStatusMap();
                // A null or empty status map logs nothing beyond the line above.
                if (statusMap != null && statusMap.size() > 0) {
                    for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
                        logger.debug(String.format("onPreInit: AdapterStatus[%s,%s,%s]", entry.getKey(),
                                entry.getValue().getInitializationState(),
                                entry.getValue().getDescription()));
                    }
                }
            }
        };
        MobileAds.initialize(context,
                listener);
    }
}
