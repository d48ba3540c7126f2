/*
 * Base for an ad controller scoped to one activity. Builder creates the controller, copies its
 * settings, calls buildGroups(), registers it on the ActivityScope and resumes it if the activity
 * is already resumed. buildGroups() filters AdManager's configs by purpose, key and params into
 * PageGroups sorted by priority, and can start loading them at once. Pages and groups report their
 * state changes here, and they are forwarded to the listener. resume() and pause() switch every
 * slot of every group between active and inactive.
 */
package app.ads.core2;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.ads.core.AdManager;
import app.ads.core.AdStatisticsReporter;
import app.ads.group.GroupEvents;
import app.lifecycle.LifecycleState;
import app.sdk.core.SdkContext;
import app.util.LogUtil;

/**
 * 广告控制器
 */
@SuppressWarnings("SameParameterValue")
public abstract class PageController {

    /**
     * 所属Activity
     */
    public ActivityScope host;

    /**
     * 显示的广告通过page展示
     */
    public LinkedList<Page> pages;


    /**
     * Its path filters configs by network and prefixes the cache-time key. buildGroups() reads
     * purpose.path, so it must be set before build().
     */
    public PageType purpose;

    /**
     * Page callbacks cast a non-null listener to SimpleListener, and group callbacks cast it to
     * GroupEvents.Listener, so it must be a SimpleListener.
     */
    public ControllerListener listener;

    /**
     * 广告数据缓存时间（单位ms）
     */
    public long cacheTime;


    /**
     * Group names added by Builder.putParam. When non-null, only configs whose group is a key here
     * are kept.
     */
    Map<String, ?> params;

    /**
     * 当前广告场景内的组
     */
    public List<PageGroup> groups;

    public Map<String, PageGroup> groupMap;

    public boolean destroyed;

    public boolean autoLoad = true;

    public boolean resumed;

    /**
     * Copied from Builder.fromCache and exposed only through isCacheOnly().
     */
    boolean cacheOnly = false;

    /**
     * 获取广告配置key
     * 用于按类型码筛选广告配置
     */
    public abstract String getKey();

    /**
     * Reads the cache time for getCacheKey() under cache_time, with 0 as the default argument. For
     * example, 30 gives cacheTime 30000.
     */
    public void buildGroups() {
        String cacheKey = getCacheKey();

        // The value is in seconds.
        int r = SdkContext.getInstance().config.getChild("cache_time").getChild(cacheKey).getInt(0);
        cacheTime = r * 1000;

        String typeStr = getKey();
        String network = purpose.path;

        Map<String, ?> paramMap = params;

        // 筛选广告配置
        List<AdConfig> temp = null;
        // A config is kept only if it matches the network, the type code and the params group,
        // each test applying only when its value is non-null. && binds tighter than ||, so each
        // null check guards just its own comparison.
        for (AdConfig c : AdManager.getInstance().adConfigs) {
            if (network != null && !TextUtils.equals(c.network, network)
                    || typeStr != null && !TextUtils.equals(c.getTypeCode(), typeStr)
                    || paramMap != null && paramMap.get(c.group) == null) {
                continue;
            }
            if (temp == null) {
                temp = new ArrayList<>();
            }
            temp.add(c);
        }

        // With no match, groups and groupMap stay null. getGroupCount() then returns 0, and
        // Page.load() fails with a missing-group error.
        if (temp == null || temp.isEmpty()) {
            return;
        }

        Map<String, List<AdConfig>> configMap = new HashMap<>();

        List<AdConfig> groupContent;
        for (AdConfig c : temp) {
            groupContent = configMap.get(c.group);
            if (groupContent == null) {
                groupContent = new ArrayList<>();
                configMap.put(c.group, groupContent);
            }
            groupContent.add(c);
        }


        for (Map.Entry<String, List<AdConfig>> e : configMap.entrySet()) {
            groupContent = e.getValue();
            // Sorts by descending priority because compare returns rhs minus lhs; priorities 5 and
            // 2 put 5 first. startLoading() and takeReady() scan slots in this order.
            Collections.sort(groupContent, new Comparator<AdConfig>() {
                @Override
                public int compare(AdConfig lhs, AdConfig rhs) {
                    return rhs.priority - lhs.priority;
                }
            });
            // Groups are added in HashMap iteration order, not config order. groupMap lets pages
            // find a group by its name.
            PageGroup g = new PageGroup(e.getKey(), this, groupContent);
            String name = g.name;
            if (groups == null) {
                groups = new ArrayList<>();
            }
            groups.add(g);

            if (groupMap == null) {
                groupMap = new HashMap<>();
            }
            groupMap.put(name, g);
        }

        // With autoLoad, every group starts requesting right after it is built, before the
        // controller is registered or resumed.
        if (autoLoad && groups != null) {
            for (PageGroup group : groups) {
                group.startLoading();
            }
        }
    }

    /**
     * load() looks up the page's groupName in groupMap, so set it before open() or load().
     */
    public Page createPage() {
        return new Page(this);
    }

    /**
     * Default load timeout in milliseconds that each new Page copies. Subclasses may override it.
     */
    public long getTimeout() {
        return 3000;
    }

    public abstract static class Builder<Self extends Builder, C extends PageController> {

        /**
         * Builds in a fixed order: fetch the scope, copy settings, build groups, register the
         * controller, then resume if needed. buildGroups() reads purpose and params, so they must
         * be copied first.
         */
        public C build() {

            if (activity == null) {
                throw new IllegalArgumentException("activity is null");
            }

            ActivityScope scope = AdManager.getInstance().getAdHolder(activity);

            C res = createController();

            res.purpose = this.purpose;
            res.params = this.params;
            res.listener = this.listener;
            res.autoLoad = this.autoLoad;
            res.host = scope;
            res.cacheOnly = this.fromCache;


            res.buildGroups();

            if (scope.controllers == null) {
                scope.controllers = new LinkedList<>();
            }

            scope.controllers.add(res);

            // A controller built while its activity is already RESUMED activates its slots right
            // away. Otherwise activation waits for a later resume() call.
            if (scope.activityRecord.getState() == LifecycleState.RESUMED) {
                res.resume();
            }

            return res;
        }

        protected abstract C createController();

        private Activity activity;

        public PageType purpose;

        private Map<String, String> params;

        public ControllerListener listener;

        public boolean autoLoad = true;

        public boolean fromCache = false;

        public Self setActivity(Activity val) {
            if (val == null) {
                throw new IllegalArgumentException("activity is null");
            }
            this.activity = val;
            return ((Self) this);
        }

        /**
         * Stores the name as both key and value. Only the presence of the key matters in
         * buildGroups().
         */
        public Self putParam(String val) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(val, val);
            return (Self) this;
        }

        public Self setPurpose(PageType val) {
            if (val == null) {
                throw new IllegalArgumentException("purpose is null");
            }
            this.purpose = val;
            return (Self) this;
        }

    }

    /**
     * 资源池回调基类
     */
    public interface ControllerListener {

    }


    /**
     * No-op base listener; subclasses override only the callbacks they need.
     */
    public abstract static class SimpleListener implements ControllerListener, GroupEvents.Listener {


        protected void onPageClicked(Page page) {

        }


        protected void onPageChanged(Page page, Page.PageState now, Page.PageState old) {
            // empty
        }


        protected void onHolderStateChanged(AdSlot holder, AdSlot.AdState now, AdSlot.AdState before) {
        }

        @Override
        public void onGroupStateChanged(PageGroup group, PageGroup.GroupState now, PageGroup.GroupState old) {
        }
    }

    /**
     * Passes the group's new state and the previous state to the listener.
     */
    protected void onGroupStateChanged(PageGroup group, PageGroup.GroupState old) {
        if (listener != null) {
            ((GroupEvents.Listener) listener).onGroupStateChanged(group, group.state, old);
        }
    }

    /**
     * Throws if groups is null. Callers bound i by getGroupCount().
     */
    public PageGroup getGroup(int i) {
        return groups.get(i);
    }

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Iterates a copy, so a page that removes itself from pages during cancel, as dispose() does,
     * does not break the loop.
     */
    public void refreshPages() {
        if (pages != null && pages.size() > 0) {
            List<Page> ls = new ArrayList<>(pages);
            for (Page p : ls) {
                p.cancel();
            }
        }
    }

    /**
     * A page joins pages when it reaches READY. On SHOWN, an impression is logged for its loaded
     * resource. The listener is told afterwards in both cases.
     */
    protected void onPageStateChanged(Page page, Page.PageState old) {
        switch (page.state) {
            case READY:
                if (pages == null) {
                    pages = new LinkedList<>();
                }
                pages.add(page);
                break;
            case SHOWN:
                // 统计广告展示数据
                AdStatisticsReporter.getInstance().logImpression(page.loaded);
                break;

        }
        if (listener != null) {
            ((SimpleListener) listener).onPageChanged(page, page.state, old);
        }
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    /**
     * Repeated calls, and calls after destroy, do nothing. Marks each inactive slot active and
     * calls requestAd() on slots flagged pendingLoad.
     */
    public final void resume() {

        if (destroyed) {
            return;
        }

        if (resumed) {
            return;
        }

        resumed = true;
        AdSlot t;
        PageGroup g;
        for (int i = 0, c = getGroupCount(); i < c; i++) {
            g = getGroup(i);
            for (int j = 0, p = g.size(); j < p; j++) {
                t = g.holderAt(j);
                if (t.active) {
                    continue;
                }
                t.active = true;
                if (t.pendingLoad) {
                    t.pendingLoad = false;
                    t.requestAd();
                }
            }
        }

    }

    /**
     * Repeated calls, and calls after destroy, do nothing. Calls deactivate() on every slot of
     * every group, whatever its active flag.
     */
    public final void pause() {
        if (destroyed) {
            return;
        }

        if (!resumed) {
            return;
        }

        resumed = false;
        AdSlot t;
        PageGroup g;
        for (int i = 0, c = getGroupCount(); i < c; i++) {
            g = getGroup(i);
            for (int j = 0, p = g.size(); j < p; j++) {
                t = g.holderAt(j);

                t.deactivate();
            }
        }
    }

    /**
     * Joins purpose.path, an underscore and getKey(). buildGroups() reads this child under
     * cache_time.
     */
    protected String getCacheKey() {
        return LogUtil.concat(purpose.path, "_", getKey());
    }
}
