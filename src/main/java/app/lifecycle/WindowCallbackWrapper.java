/*
 * Stands between a window and its original Window.Callback so that per-activity and global
 * ActivityCallbacks can watch or intercept input. Key, shortcut key, touch, trackball and generic
 * motion events go through the record dispatcher's pre hook, then the global dispatcher's pre
 * hook, then the wrapped callback, then the two post hooks in the same order. Focus changes reach
 * the wrapped callback first and then both dispatchers, and all other methods pass straight to the
 * wrapped callback. The global dispatcher is read from ActivityLifecycleManager.getInstance() on
 * each call, while the record's dispatcher may be null and is then skipped.
 */
package app.lifecycle;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public class WindowCallbackWrapper implements Window.Callback {
    /**
     * The callback that sat on the window before this wrapper, which receives every call this
     * wrapper does not consume.
     */
    public Window.Callback wrapped;
    /**
     * This record is handed to every hook, and its dispatcher field is read at call time, so a
     * dispatcher set later still takes effect.
     */
    public ActivityRecord record;

    public WindowCallbackWrapper(Window.Callback wrapped, ActivityRecord record) {
        this.wrapped = wrapped;
        this.record = record;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // A null record dispatcher is skipped. A true result ends dispatch at once, so neither the
        // global dispatcher nor the window sees the event.
        if(record.dispatcher != null && record.dispatcher.onPreGenericMotionEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPreGenericMotionEvent(record, event)) {
            return true;
        }

        // The window's answer is kept, and the post hooks still run whether or not the window
        // handled the event.
        boolean result = wrapped.dispatchGenericMotionEvent(event);
        // A true post hook turns the result into true even when the window returned false, but
        // post hooks cannot turn a true result false.
        if(record.dispatcher != null && record.dispatcher.onPostGenericMotionEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPostGenericMotionEvent(record, event)) {
            return true;
        }

        // Neither post hook claimed the event, so the window's own answer is returned.
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        /* Pre record and global listeners */
        if(record.dispatcher != null && record.dispatcher.onPreKeyEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPreKeyEvent(record, event)) {
            return true;
        }

        // Key events follow the same order as generic motion: record pre, global pre, window,
        // record post, global post.
        boolean result = wrapped.dispatchKeyEvent(event);

        if(record.dispatcher != null && record.dispatcher.onPostKeyEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPostKeyEvent(record, event)) {
            return true;
        }

        return result;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if(record.dispatcher != null && record.dispatcher.onPreShortcutKeyEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPreShortcutKeyEvent(record, event)) {
            return true;
        }

        boolean result = wrapped.dispatchKeyShortcutEvent(event);

        if(record.dispatcher != null && record.dispatcher.onPostShortcutKeyEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPostShortcutKeyEvent(record, event)) {
            return true;
        }

        return result;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Accessibility population is not offered to any ActivityCallbacks hook.
        return wrapped.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(record.dispatcher != null && record.dispatcher.onPreTouchEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPreTouchEvent(record, event)) {
            return true;
        }

        // Suppose both pre hooks return false, the window returns false and the global post hook
        // returns true. The touch is then reported as handled.
        boolean result = wrapped.dispatchTouchEvent(event);

        if(record.dispatcher != null && record.dispatcher.onPostTouchEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPostTouchEvent(record, event)) {
            return true;
        }

        return result;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if(record.dispatcher != null && record.dispatcher.onPreTrackballEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPreTrackballEvent(record, event)) {
            return true;
        }

        boolean result = wrapped.dispatchTrackballEvent(event);

        if(record.dispatcher != null && record.dispatcher.onPostTrackballEvent(record, event)) {
            return true;
        }

        if(ActivityLifecycleManager.getInstance().globalDispatcher.onPostTrackballEvent(record, event)) {
            return true;
        }

        return result;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        wrapped.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        wrapped.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        wrapped.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        wrapped.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrapped.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return wrapped.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        wrapped.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return wrapped.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        wrapped.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return wrapped.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return wrapped.onSearchRequested();
    }

    /**
     * Window.Callback added this overload in API 23, so the platform calls it only on those
     * releases.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent event) {
        return wrapped.onSearchRequested(event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        wrapped.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The window is told about the focus change first, and the dispatchers cannot block or
        // alter it because these hooks return nothing.
        wrapped.onWindowFocusChanged(hasFocus);

        if(record.dispatcher != null) {
            record.dispatcher.onWindowFocusChanged(record, hasFocus);
        }

        // The global dispatcher is notified after the record's dispatcher on every focus change.
        ActivityLifecycleManager.getInstance().globalDispatcher.onWindowFocusChanged(record, hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrapped.onWindowStartingActionMode(callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrapped.onWindowStartingActionMode(callback, type);
    }
}
