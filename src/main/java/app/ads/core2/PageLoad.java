/*
 * A loaded ad resource owned by an AdSlot and handed to one Page. Its int state is 0 until
 * Page.show() sets 1 and calls start(). onShow moves 1 to 2, onDismiss moves 1 or 2 to 3, onError
 * moves 1 to -1, and release() sets -2. Each callback forwards to the page through the PageHandle
 * stored in holder.
 */
package app.ads.core2;

public abstract class PageLoad {
    /**
     * 正在使用该资源的持有者对象
     */
    PageTag holder;

    /**
     * 广告宿主
     */
    public final AdSlot host;

    /**
     * 资源状态
     */
    public int state = 0;

    public PageLoad(AdSlot host) {
        this.host = host;
    }



    /**
     * 释放广告资源
     * 可能引起广告销毁
     */
    public final void release() {
        // Idempotent, because state stays -2 after the first call. A resource in state 1 or 2 is
        // stopped before onReset() runs.
        if (state == -2) {
            return;
        }
        if (state == 1 || state == 2) {
            stop();
        }
        state = -2;
        onReset();
    }

    protected void onReset() {
    }

    //==============================
    // controls
    //==============================

    /**
     * 开始使用广告资源
     */
    protected abstract void start();

    /**
     * 停止使用广告资源
     */
    protected abstract void stop();


    //==================================
    // lifecycle
    //==================================

    public void onClicked() {
        // Ignored until show() has stored a PageHandle. Notifies the page listener first, then the
        // controller listener.
        if (holder != null) {
            Page.PageHandle pageHandle = (Page.PageHandle) holder;
            Page page = pageHandle.getPage();
            if (page.listener != null) {
                page.listener.onClicked(page);
            }
            PageController.ControllerListener l = page.controller.listener;
            if (l != null) {
                ((PageController.SimpleListener) l).onPageClicked(page);
            }
        }
    }

    /**
     * Acts only from 1, so a repeated onShow does nothing.
     */
    public void onShow() {
        if (state == 1) {
            state = 2;
            if (holder != null) {
                ((Page.PageHandle) holder).getPage().setState(Page.PageState.SHOWN);
            }
        }
    }

    /**
     * Acts from 1 or 2. With autoDismiss, the page then disposes itself.
     */
    public void onDismiss() {
        if (state == 1 || state == 2) {
            state = 3;
            if (holder != null) {
                ((Page.PageHandle) holder).getPage().setState(Page.PageState.DISMISSED);
            }
        }
    }

    /**
     * Counts only while started (1). The page records the error and moves to DISMISSED, not
     * FAILED.
     */
    public void onError(Throwable th, String message) {
        if (state != 1) {
            return;
        }
        state = -1;
        if (holder != null) {
            Page.PageHandle handle = (Page.PageHandle) holder;
            handle.getPage().errorMessage = message;
            handle.getPage().error = th;
            handle.getPage().setState(Page.PageState.DISMISSED);
        }
    }

    interface PageTag {
    }
}
