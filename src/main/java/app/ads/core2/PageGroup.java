/*
 * Holds the AdSlots of one ad group in priority order, their aggregate GroupState and a queue of
 * page load requests. startLoading() requests idle slots, and takeReady() hands out the first
 * ready resource. setState() tells the controller, then posts a Runnable that serves the queue: on
 * READY it gives one live request a resource, and on NONE it fails one.
 */
package app.ads.core2;

import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ads.core.AdCallback;

public class PageGroup {

    /**
     * 广告组名
     */
    public String name;

    /**
     * 广告列表
     */
    public List<AdSlot> holders;

    /*
     * 广告组状态
     * NONE    : 没有可用广告，也没有正在加载的广告
     * LOADING : 没有可用广告，有广告正在加载
     * READY   : 池子中已存在可用广告
     */
    public GroupState state = GroupState.NONE;

    /**
     * 等待加载的请求
     * 如果超时，等待队列中的元素并不会被移除，而是标记已经完成
     *
     */
    public LinkedList<PendingLoad> pending;


    PageController controller;


    /**
     * Creates one slot per config, in the order given; buildGroups() passes them sorted by
     * descending priority.
     */
    PageGroup(String name, PageController ctr, List<AdConfig> configs) {
        this.name = name;
        this.controller = ctr;
        holders = new ArrayList<>(configs.size());

        for (AdConfig c : configs) {
            AdSlot holder = new AdSlot(ctr, this, c);
            holders.add(holder);
        }
    }


    /**
     * 开始广告加载
     */
    public void startLoading() {

        // Walks slots in priority order. It stops at the first READY slot, skips LOADING slots and
        // requests the rest. For example, states [NONE, LOADING, READY, NONE] request only slot 0.
        for (int i = 0, c = size(); i < c; i++) {
            AdSlot h = holderAt(i);
            AdSlot.AdState st = h.state;

            if (st == AdSlot.AdState.READY) {
                break;
            }

            if (st == AdSlot.AdState.LOADING) {
                continue;
            }

            h.requestAd();

        }
    }

    /**
     * Over slots [firstHolder, endHolder): READY if any slot is READY, else LOADING if any slot is
     * loading, else NONE. For example, [NONE, LOADING] gives LOADING, and an empty range gives
     * NONE.
     */
    final GroupState aggregateState(int firstHolder, int endHolder) {
        int res = 0;
        for (int i = firstHolder, c = endHolder; i < c; i++) {
            AdSlot holder = holderAt(i);
            AdSlot.AdState adState = holder.state;
            if (adState == AdSlot.AdState.READY) {
                return GroupState.READY;
            } else if (adState == AdSlot.AdState.LOADING) {
                res++;
            }
        }
        if (res > 0) {
            return GroupState.LOADING;
        }
        return GroupState.NONE;
    }

    /**
     * The controller is told synchronously. The queue is served in a Runnable posted at the front
     * of the host handler's queue, and that Runnable reads the state field when it runs, not st.
     */
    final void setState(GroupState st) {
        if (state != st) {
            GroupState old = state;
            state = st;
            controller.onGroupStateChanged(this, old);

            Handler handler = controller.host.handler;
            if (handler != null) {
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        switch (state) {
                            case NONE:
                                // One NONE change fails the oldest waiting request that is not
                                // done yet; done ones before it are dropped.
                                while (pending != null && pending.size() > 0) {
                                    PendingLoad r = pending.removeFirst();
                                    if (!r.done) {
                                        r.fail("Load failed.");
                                        break;
                                    }
                                }
                                break;
                            case READY:
                                // Pops requests until one is neither done nor cancelled, and
                                // serves only that one. Later requests wait for another state
                                // change.
                                if (pending != null && pending.size() > 0) {
                                    boolean canceled;
                                    PageLoad ad;
                                    do {
                                        if (pending.size() <= 0) {
                                            return;
                                        }
                                        PendingLoad r = pending.removeFirst();
                                        canceled = r.done || r.callback.isCancelled();
                                        if (!canceled) {
                                            ad = takeReady();
                                            // If the group left READY before this Runnable ran,
                                            // takeReady() finds nothing and the request fails.
                                            if (ad == null) {
                                                r.fail("Invalid state.");
                                                return;
                                            }
                                            if (r.done) {
                                                return;
                                            }
                                            // done is set before onSuccess so that TimeoutTask and
                                            // later passes skip this request.
                                            r.done = true;
                                            if (!r.callback.isCancelled()) {
                                                r.callback.onSuccess(ad);
                                            }

                                        }
                                    } while (canceled);
                                }
                                break;
                        }
                    }
                });
            }




        }
    }


    public int size() {
        return holders.size();
    }

    /**
     * 取出第一个可用广告
     *
     * @return 可用广告，没有则为null
     */
    final PageLoad takeReady() {
        // Scans in priority order and takes the first READY slot. If that slot has a resource, the
        // slot is cleared and reset to NONE, and with autoRefresh it requests a replacement. If
        // its resource is null, it returns null and leaves the slot unchanged.
        for (int i = 0, c = size(); i < c; i++) {
            AdSlot h = holders.get(i);
            if (h.state == AdSlot.AdState.READY) {
                PageLoad res = h.ad;
                if (res != null) {
                    h.ad = null;
                    h.setState(AdSlot.AdState.NONE);
                    if (h.autoRefresh) {
                        h.requestAd();
                    }
                }
                return res;
            }
        }
        return null;
    }


    public AdSlot holderAt(int i) {
        return holders.get(i);
    }


    public enum GroupState {

        NONE,
        LOADING,
        READY

    }

    /**
     * One waiting page request. A timeout does not remove it from the queue; done marks it
     * finished, and the group drops it later.
     */
    public static final class PendingLoad {

        AdCallback<PageLoad> callback;
        long timeoutMs;
        public boolean done;

        PendingLoad(AdCallback<PageLoad> callback, long timeoutMs) {
            this.callback = callback;
            this.timeoutMs = timeoutMs;
        }


        /**
         * Acts at most once per request. The page callback is skipped if the page has already left
         * LOADING.
         */
        void fail(String err) {
            if (done) return;
            done = true;
            if (!callback.isCancelled()) {
                callback.onError(null, err);
            }
        }
    }

}
