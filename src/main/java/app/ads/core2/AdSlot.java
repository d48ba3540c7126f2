/*
 * Tracks one ad slot inside a PageGroup. requestAd loads an ad through AdManager, and setState
 * records the result, schedules the next load when autoRefresh is on, and recomputes the group's
 * state. scheduleTimeout posts a delayed task that either reloads the ad or releases it. Loading
 * happens only while active is true; otherwise the request is kept in pendingLoad. Each state
 * change is folded into the group state and reported to the controller's listener.
 */
package app.ads.core2;

import android.os.Handler;

import app.ads.core.AdCallback;
import app.ads.core.AdManager;

/**
 * 广告槽.
 */
public class AdSlot {

    public PageController controller;
    public PageGroup group;

    public boolean active;
    public AdConfig adConfig;

    /**
     * Starts from the controller's purpose and may be cleared later, as BannerConfig does;
     * setState schedules a new load only while this is true.
     */
    public boolean autoRefresh;
    /** 缓存时长. */
    public long refreshIntervalMs;

    public Throwable error;
    public String errorMessage;

    /**
     * Only the most recently posted task runs, so setting this field to null or replacing it makes
     * any earlier task return without effect.
     */
    public Runnable timeoutTask;

    public enum AdState {
        NONE,
        LOADING,
        READY,
        FAILED,
    }
    public AdState state = AdState.NONE;

    public PageLoad ad;
    public boolean pendingLoad;

    public AdSlot(PageController controller, PageGroup group, AdConfig adConfig) {
        this.controller = controller;
        this.group = group;
        this.adConfig = adConfig;

        final long interval = controller.cacheTime;
        autoRefresh = controller.purpose.inPage;
        if (interval > 0) {
            refreshIntervalMs = interval;
        }
    }

    public final void scheduleTimeout(final long delayMs) {
        Handler handler = controller.host.handler;
        // Without a handler nothing is scheduled, so such a slot never refreshes by itself.
        if (handler == null) {
            return;
        }
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (this != timeoutTask) {
                    return;
                }

                boolean request = false;
                PageGroup group = AdSlot.this.group;
                if (group.controller.isCacheOnly()) {
                    request = true;
                } else {
                    // 头部3位进入预加载队列.
                    int index = -1;
                    // Outside cache-only mode, a slot reloads only if it is among the first three
                    // slots or no earlier slot is READY. For example, a slot at index 5 with slot
                    // 1 READY is released and, if autoRefresh is on, checked again in 5 minutes. A
                    // slot missing from its group is also released.
                    final int size = group.size();
                    int readys = 0;
                    for (int i = 0; i < size; i++) {
                        final AdSlot c = group.holderAt(i);
                        if (c == AdSlot.this) {
                            index = i;
                            break;
                        }
                        if (c.state == AdState.READY) {
                            // 至少保留一个READY.
                            readys++;
                        }
                    }
                    if (index >= 0) {
                        request = (index < 3) || (readys == 0);
                    }
                }
                if (request) {
                    requestAd();
                } else {
                    release();
                    if (autoRefresh) {
                        scheduleTimeout(5 * 60 * 1000);
                    }
                }
            }
        };
        handler.postDelayed(timeoutTask, delayMs);
    }

    public final void requestAd() {
        if (state == AdState.LOADING) {
            return;
        }
        // An inactive slot records the request in pendingLoad instead of loading.
        if (!active) {
            pendingLoad = true;
            return;
        }
        // Clearing timeoutTask disarms any posted task, and an old ad is released first, so NONE
        // is reported before LOADING.
        timeoutTask = null;
        if (ad != null) {
            ad.release();
            ad = null;
            setState(AdState.NONE);
        }
        setState(AdState.LOADING);

        AdManager.getInstance().loadAd(this, new AdCallback() {
            @Override
            public void onError(Throwable e, String message) {
                ad = null;
                error = e;
                errorMessage = message;
                setState(AdState.FAILED);
            }

            @Override
            public void onSuccess(Object result) {
                PageLoad loaded = (PageLoad) result;
                // A result that arrives after the controller is destroyed is discarded, its load
                // lock is released, and the slot is marked FAILED with code 8.
                if (controller.destroyed) {
                    loaded.release();
                    AdManager am = AdManager.getInstance();
                    am.releaseLoadLock(loaded.host);
                    ad = null;
                    errorMessage = "Pool destroyed";
                    error = new LoadException(8, errorMessage);
                    setState(AdState.FAILED);
                } else {
                    ad = loaded;
                    setState(AdState.READY);
                }
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        });
    }

    public final void setState(AdState s) {
        if (state == s) {
            return;
        }
        final AdState old = state;
        state = s;

        // Only a change out of LOADING schedules the next run: FAILED waits 5 minutes, and READY
        // waits refreshIntervalMs, or 5 minutes when that is 0.
        if (autoRefresh && old == AdState.LOADING) {
            // 只有自己加载的结果才安排下一次调度.
            switch (s) {
                case FAILED:
                    // cooling down.
                    scheduleTimeout(5 * 60 * 1000);
                    break;
                case READY:
                    if (refreshIntervalMs > 0) {
                        scheduleTimeout(refreshIntervalMs);
                    } else {
                        scheduleTimeout(5 * 60 * 1000);
                    }
                    break;
            }
        }

        // 汇总组状态.
        PageGroup group = this.group;
        if (group.controller.isCacheOnly()) {
            // 合并全部槽的状态.
            group.setState(group.aggregateState(0, group.size()));
        } else {
            final PageGroup.GroupState result;
            final int size = group.size();
            // A READY state in the first three slots makes the group READY; failing that, a
            // LOADING state there makes it LOADING; otherwise the slots from index 3 on decide.
            // For example, the states FAILED, LOADING, READY give READY.
            final int visiable = Math.min(3, size);   // 前3位影响组状态
            int readys = 0;
            int loadings = 0;
            for (int i = 0; i < visiable; i++) {
                AdState c = group.holderAt(i).state;
                if (c == AdState.READY) {
                    readys++;
                    break;
                }
                if (c == AdState.LOADING) {
                    loadings++;
                }
            }
            if (readys > 0) {
                result = PageGroup.GroupState.READY;
            } else if (loadings > 0) {
                result = PageGroup.GroupState.LOADING;
            } else {
                // 由第3位之后的插槽决定.
                result = group.aggregateState(3, size);
            }
            group.setState(result);
        }

        // 通知槽状态变迁.
        PageController.ControllerListener l = controller.listener;
        // The listener must be a SimpleListener for this cast to succeed.
        if (l != null) {
            ((PageController.SimpleListener) l).onHolderStateChanged(this, state, old);
        }
    }

    public final void deactivate() {
        if (!active) {
            return;
        }
        active = false;
    }

    /**
     * Drops the scheduled task and the loaded ad; the state goes to NONE only when an ad was held.
     */
    public final void release() {
        timeoutTask = null;
        if (ad != null) {
            ad.release();
            ad = null;
            setState(AdState.NONE);
        }
    }
}
