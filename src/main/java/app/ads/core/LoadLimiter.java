/*
 * Serializes ad loads that share a slot key (slot.adConfig.id) according to the LimitMode given at
 * construction. load picks a path by mode. lock marks the key busy and calls the subclass doLoad
 * through a wrapping callback, and that wrapper calls unlock before passing the result on. unlock
 * clears the flag and, in WAIT mode, restarts the oldest queued request through load. The per-key
 * LockState objects in lockStates are the state these methods share.
 */
package app.ads.core;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.log.upload.Logger;

/**
 * Limits concurrent loads per slot key (slot.adConfig.id). Subclasses supply doLoad, and callers
 * go through load.
 */
public abstract class LoadLimiter {
    /**
     * NO_LIMIT starts every request at once, ABORT fails a request whose key is busy, and WAIT
     * queues it until the key is released.
     */
    public enum LimitMode {
        NO_LIMIT, ABORT, WAIT;
    }

    /**
     * Busy flag and FIFO queue for one slot key; the queue is created only when the first request
     * has to wait.
     */
    public static final class LockState {
        public boolean locked;
        // Pending requests, stored as slot/callback pairs.
        public LinkedList<Object> waitQueue;
    }

    public LimitMode limitMode;

    public Logger logger = new Logger("LoadManager");
    /**
     * Keys are slot.adConfig.id strings; entries are created on demand and never removed here.
     */
    public Map<Object, LockState> lockStates;

    public LoadLimiter(LimitMode limitMode, boolean lockEnabled) {
        this.limitMode = limitMode;
        this.lockStates = new HashMap<Object, LockState>();
    }

    /**
     * Creates and stores an unlocked state on first use, so later calls for the same key share one
     * object.
     */
    public final LockState getLockState(AdSlot slot) {
        String key = slot.adConfig.id;
        LockState lockState = lockStates.get(key);
        if (lockState == null) {
            lockState = new LockState();
            lockStates.put(key, lockState);
        }
        return lockState;
    }

    public final void unlock(final AdSlot slot) {
        String key = slot.adConfig.id;
        LockState lockState = lockStates.get(key);
        if (lockState != null && lockState.locked) {
            lockState.locked = false;
            logger.debug("unlock: " + slot.adConfig);
            // Queued entries come in pairs, so two removeFirst calls take a slot and its callback:
            // with [slotA, cbA, slotB, cbB], slotA restarts and slotB keeps waiting. The flag is
            // cleared before load, so the restarted request can lock the key again.
            if (lockState.waitQueue != null && lockState.waitQueue.size() > 0) {
                AdSlot position = (AdSlot) lockState.waitQueue.removeFirst();
                AdCallback<PageLoad> callback = (AdCallback<PageLoad>) lockState.waitQueue
                        .removeFirst();
                load(position, callback);
            }
        }
    }

    public final boolean isLocked(AdSlot slot) {
        String key = slot.adConfig.id;
        LockState lockState = lockStates.get(key);
        return lockState != null && lockState.locked;
    }

    public final void lock(final AdSlot slot, final AdCallback<PageLoad> callback) {
        // The flag is set before doLoad, so a load arriving while this request runs sees the key
        // as busy.
        getLockState(slot).locked = true;
        logger.debug("lock: " + slot.adConfig);
        doLoad(slot, new AdCallback<PageLoad>() {
            @Override
            public void onError(Throwable e, String msg) {
                // unlock runs before the caller's callback, so any queued request is already
                // restarted when the caller hears the result.
                unlock(slot);
                callback.onError(e, msg);
            }

            @Override
            public void onSuccess(PageLoad pageLoad) {
                unlock(slot);
                callback.onSuccess(pageLoad);
            }

            @Override
            public boolean isCancelled() {
                return callback.isCancelled();
            }
        });
    }

    public abstract void doLoad(AdSlot slot, AdCallback<PageLoad> callback);

    public final void load(final AdSlot slot, AdCallback<PageLoad> callback) {
        logger.debug("load: " + slot.adConfig);
        switch (limitMode) {
        case ABORT:
            if (isLocked(slot)) {
                String msg = String.format("Position[%s] is using.", slot.adConfig);
                // The caller gets the error at once, and doLoad is not called for this request.
                callback.onError(new LoadException(9, msg), msg);
            } else {
                lock(slot, callback);
            }
            break;
        case WAIT:
            if (isLocked(slot)) {
                LockState lockState = getLockState(slot);
                if (lockState.waitQueue == null) {
                    lockState.waitQueue = new LinkedList<Object>();
                }
                // Slot and callback are appended as a pair; unlock depends on this order.
                lockState.waitQueue.add(slot);
                lockState.waitQueue.add(callback);
            } else {
                lock(slot, callback);
            }
            break;
        case NO_LIMIT:
            // This still sets the flag, but no code in this mode checks it.
            lock(slot, callback);
            break;
        }
    }
}
