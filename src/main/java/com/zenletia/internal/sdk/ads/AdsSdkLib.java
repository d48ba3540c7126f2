/*
 * Sets up the ad manager and turns remote configuration into ad slot definitions. onPreInit
 * initializes AdManager. onInit then walks the registered channels, reads the config child named
 * after each channel, and parses each key into an AdConfig added to AdManager.adConfigs.
 * Afterwards it loads the user statistics config. When a "user.noAds" parameter exists, it hooks a
 * listener that clears ads whenever that flag reads true, and runs it once immediately.
 */
package com.zenletia.internal.sdk.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ads.core2.AdConfig;
import app.log.upload.RemoteConfig;
import app.ads.core.AdManager;
import app.ads.core.AdStatisticsReporter;
import app.sdk.core.SdkContext;
import app.sdk.core.SdkLib;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

public class AdsSdkLib extends SdkLib {
    public AdsSdkLib() {
        super("1.0.2");

        dependency("base");
    }

    @Override
    public String getName() {
        return "ads";
    }

    @Override
    public void onPreInit(Context context) {
        AdManager.getInstance().initialize();
    }

    @Override
    public void onInit(Context context) {
        RemoteConfig config = SdkContext.getInstance().config;
        // The size is read once before the loop, so channels added while it runs are not visited.
        for (int i = 0, size = AdManager.getInstance().channels.size(); i < size; i++) {
            String channelName = AdManager.getInstance().getChannel(i).channelName;
            RemoteConfig channelConfig = config.getChild(channelName);
            // A channel with no config of its own contributes no ad configs.
            if (channelConfig.json != null) {
                JsonElement node = channelConfig.json;
                Set<Map.Entry<String, JsonElement>> entries;
                List<RemoteConfig.Pair> list;
                // Only a non-empty JSON object yields entries; arrays, primitives or an empty
                // object leave list null and the channel is skipped.
                if (node != null && node instanceof JsonObject
                        && (entries = node.getAsJsonObject().entrySet()) != null && entries.size() > 0) {
                    list = new ArrayList<>(entries.size());
                    for (Map.Entry<String, JsonElement> entry : entries) {
                        list.add(new RemoteConfig.Pair(entry.getKey(), new RemoteConfig(entry.getValue())));
                    }
                } else {
                    list = null;
                }
                if (list != null && list.size() != 0) {
                    for (RemoteConfig.Pair pair : list) {
                        if (!TextUtils.isEmpty(pair.key)) {
                            // The value is the ad config id; an empty one drops the entry.
                            String adConfigId = pair.value.getString();
                            if (TextUtils.isEmpty(adConfigId)) continue;
                            // A key splits on "_" into three string fields and an integer max
                            // load. For example, "home_banner_x_3" gives params
                            // ["home","banner","x","3"] and maxLoad 3. Parts after the fourth are
                            // ignored.
                            String[] params = pair.key.split("_");
                            if (params.length < 4) continue;
                            // the first four key parts must all be present
                            boolean hasEmptyPart = false;
                            for (int j = 0; j < 4; j++) {
                                if (TextUtils.isEmpty(params[j])) {
                                    hasEmptyPart = true;
                                    break;
                                }
                            }
                            if (hasEmptyPart) continue;
                            int maxLoad;
                            try {
                                // A non-integer fourth part such as "abc" drops only that entry
                                // rather than failing the whole parse.
                                maxLoad = Integer.parseInt(params[3]);
                            } catch (Exception e) {
                                continue;
                            }
                            AdConfig parsedAdConfig = new AdConfig(
                                    channelName,
                                    params[0],
                                    params[1],
                                    params[2],
                                    maxLoad,
                                    adConfigId);
                            // Entries are only appended here, never deduplicated.
                            AdManager.getInstance().adConfigs.add(parsedAdConfig);
                        }
                    }
                }
            }
        }
        AdStatisticsReporter.getInstance().loadUserConfig();
        SdkContext.ValueDefaults noAdsValue = SdkContext.getInstance().params.get("user.noAds");
        if (noAdsValue != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The flag is re-read on every run, so a later change to true clears ads,
                    // while false leaves them as they are.
                    if (noAdsValue.orDefaultBoolean(false)) {
                        AdManager.getInstance().clearAds();
                    }
                }
            };
            // a single listener is stored as is, several as a list
            if (noAdsValue.listeners == null) {
                noAdsValue.listeners = runnable;
            } else {
                ArrayList<Runnable> listeners = new ArrayList<>();
                listeners.add((Runnable) noAdsValue.listeners);
                listeners.add(runnable);
                noAdsValue.listeners = listeners;
            }
            // Running once now applies the current value without waiting for a change
            // notification.
            runnable.run();
        }
    }
}
