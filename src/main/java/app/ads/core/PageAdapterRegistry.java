/*
 * Process-wide map from page name to AdKeyProvider lists. Adapters are registered under a page and
 * later copied into a NativeAdConfig builder for that page. getInstance creates the single
 * instance lazily, using double-checked locking.
 */
package app.ads.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativead.view.AdKeyProvider;
import nativead.view.NativeAdConfig;

public class PageAdapterRegistry {
    public static PageAdapterRegistry instance;

    public Map<String, List<AdKeyProvider>> adapterMap = new HashMap<>();

    public static PageAdapterRegistry getInstance() {
        if (instance == null) {
            synchronized (PageAdapterRegistry.class) {
                if (instance == null) {
                    instance = new PageAdapterRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Rejects an empty page or a null adapter. Duplicates are kept, so an adapter registered twice
     * is added to the builder twice.
     */
    public void registerAdapter(String page, AdKeyProvider adapter) {
        if (TextUtils.isEmpty(page))
            throw new IllegalArgumentException("page is empty");
        if (adapter == null)
            throw new IllegalArgumentException("adapter is null");
        List<AdKeyProvider> list = adapterMap.get(page);
        if (list == null) {
            list = new ArrayList<>();
            adapterMap.put(page, list);
        }
        list.add(adapter);
    }

    /**
     * Adds adapters in registration order; a page with no registered adapters leaves the builder
     * unchanged.
     */
    public void bindAdapters(NativeAdConfig.NativeAdConfigBuilder configBuilder, String page) {
        if (configBuilder == null)
            throw new IllegalArgumentException("builder is null");
        if (TextUtils.isEmpty(page))
            throw new IllegalArgumentException("page is null");

        List<AdKeyProvider> list = adapterMap.get(page);
        if (list != null) {
            for (AdKeyProvider adapter : list) {
                configBuilder.addAdapter(adapter);
            }
        }
    }
}
