/*
 * Drives one ad placement through PageState. load() takes a ready resource from the PageGroup
 * named by groupName, or queues a PendingLoad with a timeout; its callback moves the page to READY
 * or FAILED. show() starts the resource and tags it with a PageHandle, so PageLoad's onShow,
 * onDismiss and onError move the page to SHOWN or DISMISSED. Each setState() reports to the
 * listener, then to the controller, then handles a pending show, the loading dialog and
 * auto-dispose, in that order.
 */
package app.ads.core2;

import android.app.Dialog;
import android.os.Handler;

import java.util.LinkedList;

import app.ads.core.AdCallback;
import app.ads.core.AdManager;
import app.dialog2.LoadingDialog;

public class Page<T extends Page> {

    /**
     * 广告组名
     */
    public String groupName;

    /**
     * 广告资源控制器
     */
    public PageController controller;

    /**
     * 页面事件监听
     */
    public PageListener<T> listener;


    /**
     * 广告状态
     */
    public enum PageState {

        /**
         * 未有任何数据
         */
        NONE,

        /**
         * 正在加载
         */
        LOADING,

        /**
         * 加载失败
         */
        FAILED,

        /**
         * 已加载，可展示
         */
        READY,

        /**
         * 开始展示
         */
        SHOWING,

        /**
         * 显示中
         */
        SHOWN,

        /**
         * 已消失
         */
        DISMISSED

    }


    /**
     * 广告状态
     */
    public PageState state = PageState.NONE;

    /**
     * 已加载的广告资源
     */
    PageLoad loaded;

    /**
     * Set by open() when no resource is ready yet. setState() clears it on READY and calls show()
     * at once.
     */
    boolean pendingShow;


    /**
     * 是否在消失后自动释放广告资源
     */
    public boolean autoDismiss = true;


    Throwable error;

    String errorMessage;

    /**
     * 当前Page是否已释放
     */
    boolean disposed;

    /**
     * Milliseconds copied from controller.getTimeout() at construction (3000 by default) and
     * passed to each PendingLoad. A value of 0 or less posts no timeout.
     */
    long timeout;

    /**
     * 是否由框架显示loading
     */
    public boolean showLoading;


    /**
     * 加载中对话框
     */
    private Dialog dialog;


    public Page(PageController ctr) {
        controller = ctr;
        timeout = controller.getTimeout();
    }

    /**
     * 广告展示前会回调此方法
     *
     * @param pad 加载好的广告资源
     */
    protected void onLoaded(PageLoad pad) {

    }

    /**
     * From NONE, starts a load that shows on READY. From READY, shows now. From LOADING, only
     * marks the show as pending. FAILED, SHOWING, SHOWN and DISMISSED are returned unchanged.
     */
    public T open() {
        switch (state) {
            case NONE:
                // Set before load(), because load() can reach READY synchronously when the group
                // already holds a ready resource.
                pendingShow = true;
                load();
                break;
            case READY:
                show();
                break;
            case LOADING:
                pendingShow = true;
                break;
        }
        return (T) this;
    }

    /**
     * Calls that repeat the current state are ignored. show() nests a second setState(SHOWING)
     * inside a READY transition. That nested call runs before the outer call reaches its dialog
     * and dispose steps.
     */
    void setState(PageState s) {
        if (state == s) {
            return;
        }
        PageState old = this.state;
        this.state = s;

        if (listener != null) {
            listener.onStateChanged((T) this, old);
        }
        controller.onPageStateChanged(this, old);

        if (state == PageState.READY) {
            if (pendingShow) {
                pendingShow = false;
                show();
            }
        }

        // Entering LOADING replaces any open dialog with a new LoadingDialog on the host activity.
        // Leaving LOADING, to READY or FAILED, closes it.
        if (showLoading) {
            if (s == PageState.LOADING) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new LoadingDialog(controller.host.activity);
                dialog.show();
            }
            if (old == PageState.LOADING && dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

        // With autoDismiss, reaching DISMISSED releases the resource and removes the page from the
        // controller's pages.
        if (autoDismiss) {
            if (s == PageState.DISMISSED) {
                dispose();
            }
        }


    }

    public T show() {
        // onLoaded() sees the resource before the state becomes SHOWING. A page disposed on
        // DISMISSED (autoDismiss) has no resource left to show.
        if ((state == PageState.READY || state == PageState.DISMISSED) && loaded != null) {
            // setState(SHOWING) runs even when the resource is no longer unused, so the page state
            // can change without start() being called.
            onLoaded(loaded);
            setState(PageState.SHOWING);
            PageLoad ad = loaded;
            PageLoad.PageTag handle = new PageHandle();
            // 仅在广告资源未被使用时开始展示
            if (ad.state == 0) {
                // Marks the resource as started. The PageHandle lets later PageLoad callbacks and
                // clicks reach this page.
                ad.state = 1;
                ad.holder = handle;
                ad.start();
            }
        }
        return (T) this;
    }

    /**
     * Runs only from NONE, so a page loads at most once; a FAILED page stays FAILED. A missing
     * group fails at once with code 2.
     */
    public T load() {

        if (state != PageState.NONE) {
            return (T) this;
        }
        setState(PageState.LOADING);
        String gn = groupName;

        PageGroup group = controller.groupMap != null ? controller.groupMap.get(gn) : null;

        if (group == null) {
            errorMessage = "Can't found group: " + gn;
            error = new LoadException(2, errorMessage);
            setState(PageState.FAILED);
            return (T) this;
        }

        AdCallback<PageLoad> callback = new AdCallback<PageLoad>() {

            // Becomes true once the page leaves LOADING, for example after a timeout set FAILED.
            // Queued requests are then skipped, and late results are refused.
            @Override
            public boolean isCancelled() {
                return state != PageState.LOADING;
            }

            @Override
            public void onError(Throwable t, String msg) {
                error = t;
                errorMessage = msg;
                setState(PageState.FAILED);
            }

            @Override
            public void onSuccess(PageLoad res) {
                if (state == PageState.LOADING) {
                    loaded = res;
                    setState(PageState.READY);
                } else {
                    // 即释放了广告资源也表示此广告资源不可用了
                    res.release();

                    // 如果广告资源存在（只存在未被销毁），通知管理器释放广告资源
                    AdManager.getInstance().releaseLoadLock(res.host);
                }
            }
        };

        PageLoad ad;

        // Skipped if a listener or the controller moved the page out of LOADING during the LOADING
        // transition above.
        if (!callback.isCancelled()) {

            // A READY group hands over its first ready resource at once. takeReady() clears that
            // slot and may start refilling it.
            ad = group.state == PageGroup.GroupState.READY ? group.takeReady() : null;
            if (ad != null) {
                // 发现有可用广告，拿去用
                if (AdManager.getInstance().isNoAdsBlocked(ad.host.adConfig, callback)) {
                    // 释放资源
                    ad.release();
                } else {
                    callback.onSuccess(ad);
                }
            } else {
                // 否则通知加载

                group.startLoading();

                // The request waits in the group's queue until PageGroup.setState() serves it on a
                // READY or NONE change.
                PageGroup.PendingLoad r = new PageGroup.PendingLoad(callback, timeout);

                if (group.pending == null) {
                    group.pending = new LinkedList<>();
                }
                group.pending.add(r);

                ActivityScope activityScope = group.controller.host;
                // When the timeout fires, TimeoutTask fails the request unless a group change has
                // already finished it, and the page then moves to FAILED.
                if (!r.done && r.timeoutMs > 0) {
                    Handler h = activityScope.handler;
                    if (h != null) {
                        h.postDelayed(new TimeoutTask(r), r.timeoutMs);
                    }
                }
            }
        }

        return (T) this;
    }

    /**
     * Stops the resource only while it is started (1) or shown (2). The page state is not changed
     * here. Called for each page by PageController.refreshPages().
     */
    public T cancel() {

        if (loaded != null) {
            int lst = loaded.state;
            if (lst == 1 || lst == 2) {
                loaded.stop();
            }
        }
        return (T) this;
    }

    /**
     * Receives every page state change together with the previous state, and clicks routed through
     * PageLoad.onClicked().
     */
    public interface PageListener<T extends Page> {

        void onStateChanged(T page, PageState oldState);


        void onClicked(T page);

    }

    /**
     * Runs once, guarded by disposed. It returns the load lock to AdManager before releasing the
     * resource, then drops the page from the controller's list. The state field is left as it was.
     */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        if (loaded != null) {
            // 通知管理器释放广告资源
            AdManager.getInstance().releaseLoadLock(loaded.host);
            loaded.release();
            loaded = null;
        }
        if (controller.pages != null) {
            controller.pages.remove(this);
        }
    }

    /**
     * 广告资源的持有者，关联到当前Page
     */
    public class PageHandle implements PageLoad.PageTag {

        /**
         * Lets PageLoad reach the page that owns it. PageLoad.holder stores this handle after
         * show().
         */
        Page getPage() {
            return Page.this;
        }
    }


}
