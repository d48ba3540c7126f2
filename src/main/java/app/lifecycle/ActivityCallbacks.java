/*
 * Declares the hooks fired for an activity's lifecycle steps, its window focus changes and its
 * input events, each given the ActivityRecord concerned.
 */
package app.lifecycle;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface ActivityCallbacks {
    void onCreate(ActivityRecord record);
    void onWindowFocusChanged(ActivityRecord record, boolean hasFocus);
    /**
     * Post hooks run after the window's own callback has handled the event, and a true result
     * makes the dispatch report the event as handled.
     */
    boolean onPostKeyEvent(ActivityRecord record, KeyEvent event);
    boolean onPostTouchEvent(ActivityRecord record, MotionEvent event);
    void onStart(ActivityRecord record);
    boolean onPostShortcutKeyEvent(ActivityRecord record, KeyEvent event);
    boolean onPreTouchEvent(ActivityRecord record, MotionEvent event);
    void onStop(ActivityRecord record);
    boolean onPostTrackballEvent(ActivityRecord record, MotionEvent event);
    void onResume(ActivityRecord record);
    boolean onPostGenericMotionEvent(ActivityRecord record, MotionEvent event);
    void onPause(ActivityRecord record);
    /**
     * Pre hooks run first, and returning true consumes the event so the window's callback never
     * sees it.
     */
    boolean onPreKeyEvent(ActivityRecord record, KeyEvent event);
    boolean onPreTrackballEvent(ActivityRecord record, MotionEvent event);
    void onDestroy(ActivityRecord record);
    void onSaveState(ActivityRecord record);
    boolean onPreShortcutKeyEvent(ActivityRecord record, KeyEvent event);
    boolean onPreGenericMotionEvent(ActivityRecord record, MotionEvent event);
}
