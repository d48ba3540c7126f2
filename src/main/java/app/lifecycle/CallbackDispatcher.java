/*
 * Fans each ActivityCallbacks hook out to a list of registered callbacks in the order they were
 * added, so one dispatcher can stand wherever a single ActivityCallbacks is expected. Every
 * dispatch raises depth while it walks the list and lowers it through endBatch. An addCallback or
 * removeCallback made while depth is above zero is queued in pending instead of changing the list
 * mid-iteration. Void hooks reach every callback, while boolean hooks stop at the first callback
 * that returns true and return that result.
 */
package app.lifecycle;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.LinkedList;

public class CallbackDispatcher implements ActivityCallbacks {
    /**
     * Every hook walks this list with for-each, and a structural change during that walk would
     * throw ConcurrentModificationException, hence the pending queue.
     */
    public LinkedList<ActivityCallbacks> callbacks = new LinkedList<>();
    /**
     * Deferred add and remove actions, kept in call order and run first-in first-out.
     */
    public LinkedList<Runnable> pending = new LinkedList<>();

    /**
     * Number of dispatches in progress on this dispatcher, counting nested ones where a callback
     * triggers another hook on it. Zero means the list may be changed directly.
     */
    public int depth;

    /* Leaves a dispatch; once the outermost one ends, queued add/remove actions are run */
    public final void endBatch() {
        // The guard keeps an unmatched call from driving depth negative. For example, onCreate
        // raises depth to 1, and a callback calls onResume, which raises it to 2 and queues an
        // addCallback. The inner endBatch drops depth to 1 and leaves the queue alone, and the
        // outer one drops it to 0 and runs the queued add.
        if(depth > 0) {
            depth --;
            if(depth == 0) {
                while(pending.size() > 0) {
                    Runnable action = pending.removeFirst();
                    // Depth is already zero here, so each replayed addCallback or removeCallback
                    // changes the list directly rather than queueing again.
                    action.run();
                }
            }
        }
    }

    /**
     * Add a lifecycle callback to this dispatcher
     * @param callback the callback to be added
     */
    public void addCallback(final ActivityCallbacks callback) {
        if(callback == null) {
            throw new IllegalArgumentException("callback is null.");
        }

        // The add is queued while a dispatch is walking the list, so the callback first receives
        // events in the next dispatch after the outermost one ends.
        if(depth > 0) {
            pending.add(new Runnable() {
                @Override
                public void run() {
                    addCallback(callback);
                }
            });
        } else {
            // There is no duplicate check, so a callback added twice runs twice per event.
            callbacks.add(callback);
        }
    }

    @Override
    public void onCreate(ActivityRecord record) {
        // Void hooks have no early exit, so every registered callback is told.
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onCreate(record);
        }
        endBatch();
    }

    @Override
    public void onWindowFocusChanged(ActivityRecord record, boolean hasFocus) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onWindowFocusChanged(record, hasFocus);
        }
        endBatch();
    }

    @Override
    public boolean onPostKeyEvent(ActivityRecord record, KeyEvent event) {
        // The result starts false, so an empty list reports the event as not handled. With
        // callbacks A, B and C where B returns true, C is never called and true is returned.
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPostKeyEvent(record, event);
            // Stopping here lets the first callback that handles the event hide it from the rest.
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public boolean onPostTouchEvent(ActivityRecord record, MotionEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPostTouchEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    /**
     * Remove a lifecycle callback from this dispatcher
     * @param callback the callback you want to remove
     */
    public void removeCallback(final ActivityCallbacks callback) {
        if(callback == null) {
            throw new IllegalArgumentException("callback is null.");
        }

        // The removal is deferred the same way as in addCallback, so a callback may remove itself
        // from inside its own hook.
        if(depth > 0) {
            pending.add(new Runnable() {
                @Override
                public void run() {
                    removeCallback(callback);
                }
            });
        } else {
            // LinkedList.remove drops only the first entry that matches by equals, and does
            // nothing if the callback is absent.
            callbacks.remove(callback);
        }
    }

    @Override
    public void onStart(ActivityRecord record) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onStart(record);
        }
        endBatch();
    }

    @Override
    public boolean onPostShortcutKeyEvent(ActivityRecord record, KeyEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPostShortcutKeyEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public boolean onPreTouchEvent(ActivityRecord record, MotionEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPreTouchEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public void onStop(ActivityRecord record) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onStop(record);
        }
        endBatch();
    }

    @Override
    public boolean onPostTrackballEvent(ActivityRecord record, MotionEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPostTrackballEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public void onResume(ActivityRecord record) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onResume(record);
        }
        endBatch();
    }

    @Override
    public boolean onPostGenericMotionEvent(ActivityRecord record, MotionEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPostGenericMotionEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public void onPause(ActivityRecord record) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onPause(record);
        }
        endBatch();
    }

    @Override
    public boolean onPreKeyEvent(ActivityRecord record, KeyEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPreKeyEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public boolean onPreTrackballEvent(ActivityRecord record, MotionEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPreTrackballEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public void onDestroy(ActivityRecord record) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onDestroy(record);
        }
        endBatch();
    }

    @Override
    public void onSaveState(ActivityRecord record) {
        depth++;
        for(ActivityCallbacks callback : callbacks) {
            callback.onSaveState(record);
        }
        endBatch();
    }

    @Override
    public boolean onPreShortcutKeyEvent(ActivityRecord record, KeyEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPreShortcutKeyEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }

    @Override
    public boolean onPreGenericMotionEvent(ActivityRecord record, MotionEvent event) {
        boolean result = false;

        depth++;
        for(ActivityCallbacks callback : callbacks) {
            result = callback.onPreGenericMotionEvent(record, event);
            if(result) {
                break;
            }
        }
        endBatch();

        return result;
    }
}
