/*
 * Configures the banner ad pool: it builds BannerFactory pages, turns off automatic refresh on its
 * slots after the groups are built, and reads the load timeout from the SDK config. The pool key
 * comes from the banner position, while the cache key always uses the TOP label. Width, height and
 * position come from the builder and are read later by BannerContainer and BannerPresenter.
 */
package app.ads.banner;

import app.ads.core2.AdSlot;
import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.ads.core2.PageGroup;
import app.sdk.core.SdkContext;
import app.util.LogUtil;

/**
 * 广告池配置.
 */
public class BannerConfig extends PageController {

    public int width;
    public int height;
    public BannerPosition position;

    public BannerConfig() {}

    @Override
    public Page createPage() {
        return new BannerFactory(this);
    }

    @Override
    public void buildGroups() {
        // The superclass creates the slots first, and this loop then clears autoRefresh so that
        // setState in AdSlot never schedules a new load for them.
        super.buildGroups();
        final int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            final PageGroup g = getGroup(i);
            final int size = g.size();
            for (int j = 0; j < size; j++) {
                final AdSlot holder = g.holderAt(j);
                holder.autoRefresh = false;
            }
        }
    }

    @Override
    public long getTimeout() {
        // The setting is in seconds, so 2.5 becomes 2500 ms; a value of 0 or below falls back to
        // 3000 ms.
        final float timeout = SdkContext.getInstance().config.getChild("banner_load_time").getFloat(0.0F);
        if (timeout > 0) {
            return (long) (timeout * 1_000);
        } else {
            // 默认时长.
            return 3000;
        }
    }

    @Override
    public String getKey() {
        return position.label;
    }

    @Override
    public String getCacheKey() {
        // Because the TOP label is always used, TOP and BOTTOM pools with the same purpose share
        // one cache key even though getKey differs.
        return LogUtil.concat(purpose.path, "_", BannerPosition.TOP.label);
    }

    @Override
    public void onPageStateChanged(Page p, Page.PageState s) {
        super.onPageStateChanged(p, s);
    }

    @Override
    public void onGroupStateChanged(PageGroup g, PageGroup.GroupState state) {
        super.onGroupStateChanged(g, state);
    }

    /********************* .Builder ****************************/

    public static class BannerConfigBuilder extends PageController.Builder {

        /**
         * BannerContainer turns 0 into MATCH_PARENT and -1 into WRAP_CONTENT, so these defaults
         * give a full-width banner with wrapped height.
         */
        public int width = 0;
        public int height = -1;
        public BannerPosition position = BannerPosition.TOP;

        @Override
        public PageController createController() {
            BannerConfig config = new BannerConfig();
            config.width = width;
            config.height = height;
            config.position = position;
            return config;
        }
    }
}
