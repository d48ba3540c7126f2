/*
 * Holds one activity with its lifecycle state, optional extra slots and its own callback
 * dispatcher, plus links to its neighbours in an ActivityStack.
 */
package app.lifecycle;

import android.app.Activity;

public class ActivityRecord {
    public ActivityRecord previous;
    public ActivityRecord next;

    public Activity activity;
    public LifecycleState state = LifecycleState.NONE;
    public Object[] extras;
    public CallbackDispatcher dispatcher;

    public ActivityRecord(Activity activity, int extraLength) {
        this.activity = activity;
        // extras stays null unless extraLength is positive.
        if(extraLength > 0) {
            extras = new Object[extraLength];
        }
    }

    public LifecycleState getState() {
        return state;
    }
}
