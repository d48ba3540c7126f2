/*
 * Controller for native ads. Its builder collects adapters by their own key, and buildGroups
 * checks that every channel known to AdManager has an adapter. createPage returns a
 * NativeAdAssigner, and getTimeout reads the load timeout from the SDK config. NativeAdView later
 * looks up its adapter in the same map.
 */
package nativead.view;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.AdChannel;
import app.ads.core.AdManager;
import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.sdk.core.SdkContext;

public class NativeAdConfig extends PageController {
    public Map<String, AdKeyProvider> adapters;

    public static class NativeAdConfigBuilder extends Builder{

        public Map<String, AdKeyProvider> adapters = new HashMap<>();

        @Override
        public PageController createController() {
            NativeAdConfig config = new NativeAdConfig();
            // The builder's map is shared, not copied, so adapters added after createController
            // also appear in this config.
            config.adapters = this.adapters;
            return config;
        }

        public NativeAdConfigBuilder addAdapter(AdKeyProvider provider) {
            // A provider with a key already present replaces the earlier one.
            adapters.put(provider.getKey(), provider);
            return this;
        }
    }

    @Override
    public void buildGroups() {
        super.buildGroups();

        // Stops on the first channel that has no adapter, so a missing addAdapter call shows up
        // when groups are built.
        int channelSize = AdManager.getInstance().channels.size();
        for (int i = 0; i < channelSize; i++) {
            AdChannel channel = AdManager.getInstance().getChannel(i);
            AdKeyProvider adapter = adapters.get(channel.channelName);
            if (adapter == null) {
                throw new IllegalArgumentException(String.format("Channel[%s] native ad adapter not found.Must use Builder.addAdapter add a channel adapter", channel.channelName));
            }
        }
    }

    @Override
    public Page createPage() {
        return new NativeAdAssigner(this);
    }

    @Override
    public long getTimeout() {
        float timeout = SdkContext.getInstance().config.getChild("native_load_time").getFloat(0F);
        // Converts seconds to milliseconds: 2.5 gives 2500, and zero or a negative value falls
        // back to 3000.
        return timeout > 0 ? (long) (timeout * 1000) : 3000L;
    }

    @Override
    public String getKey() {
        return "4";
    }

    @SuppressWarnings("unchecked")
    public <T extends AdKeyProvider> T getAdapter(String channelName) {
        // Unknown names return null; a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) adapters.get(channelName);
    }
}
