/*
 * Gives ActivityCallbacks a base in which every hook does nothing, so a subclass overrides only
 * the events it needs. Each boolean hook returns false. In CallbackDispatcher that means the event
 * is not consumed and the next registered callback still runs. In WindowCallbackWrapper a false
 * pre hook lets the window's own callback handle the event.
 */
package app.lifecycle;

import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class ActivityCallbackAdapter implements ActivityCallbacks {
    @Override
    public void onCreate(ActivityRecord record) {

    }

    @Override
    public void onWindowFocusChanged(ActivityRecord record, boolean hasFocus) {

    }

    /**
     * A false result moves the dispatcher on to the next callback and leaves the window's own
     * return value in place.
     */
    @Override
    public boolean onPostKeyEvent(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onPostTouchEvent(ActivityRecord record, MotionEvent event) {
        return false;
    }

    @Override
    public void onStart(ActivityRecord record) {

    }

    @Override
    public boolean onPostShortcutKeyEvent(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onPreTouchEvent(ActivityRecord record, MotionEvent event) {
        return false;
    }

    @Override
    public void onStop(ActivityRecord record) {

    }

    @Override
    public boolean onPostTrackballEvent(ActivityRecord record, MotionEvent event) {
        return false;
    }

    @Override
    public void onResume(ActivityRecord record) {

    }

    @Override
    public boolean onPostGenericMotionEvent(ActivityRecord record, MotionEvent event) {
        return false;
    }

    @Override
    public void onPause(ActivityRecord record) {

    }

    /**
     * A pre hook overridden to return true stops the event before the window's own callback sees
     * it.
     */
    @Override
    public boolean onPreKeyEvent(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onPreTrackballEvent(ActivityRecord record, MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy(ActivityRecord record) {

    }

    @Override
    public void onSaveState(ActivityRecord record) {

    }

    @Override
    public boolean onPreShortcutKeyEvent(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onPreGenericMotionEvent(ActivityRecord record, MotionEvent event) {
        return false;
    }
}
