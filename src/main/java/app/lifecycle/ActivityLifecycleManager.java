package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedList;

/**
 * Tracks every activity of the process in an ActivityStack, wraps its window callback so input
 * reaches the dispatchers, and forwards each lifecycle step to the global CallbackDispatcher and to
 * the consumers waiting for that state. SdkManager creates the parts and registers it once.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleManager instance = new ActivityLifecycleManager();

    public boolean initialized;
    public ActivityStack activityStack;
    public CallbackDispatcher globalDispatcher;
    /**
     * One consumer list per LifecycleState, indexed by ordinal; lists are created on first use.
     */
    public LinkedList<StateConsumer>[] stateCallbacks;
    /**
     * Next free slot in each ActivityRecord's extras; a component takes one with nextIndex++.
     */
    public int nextIndex;

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    /**
     * Runs consumer when an activity reaches state. If the top activity is in that state already,
     * it runs at once. A consumer added with once runs a single time; otherwise on every match.
     */
    public void addConsumer(LifecycleState state, ActivityConsumer consumer, boolean once) {
        ActivityRecord top = getTopRecord();
        if (top != null && top.state == state) {
            consumer.accept(top);
            if (once) {
                return;
            }
        }
        int index = state.ordinal();
        if (stateCallbacks[index] == null) {
            stateCallbacks[index] = new LinkedList<>();
        }
        stateCallbacks[index].add(new StateConsumer(consumer, once));
    }

    public int getActivityCount() {
        activityStack.updateList();
        return activityStack.records.size();
    }

    /**
     * The most recently created or resumed activity that is not destroyed, or null.
     */
    public ActivityRecord getTopRecord() {
        return activityStack == null ? null : activityStack.head;
    }

    private void moveState(ActivityRecord record, LifecycleState state) {
        record.state = state;
        LinkedList<StateConsumer> consumers = stateCallbacks[state.ordinal()];
        if (consumers == null || consumers.isEmpty()) {
            return;
        }
        // A copy, so a consumer may add others while this runs.
        for (StateConsumer waiting : new LinkedList<>(consumers)) {
            if (waiting.once) {
                consumers.remove(waiting);
            }
            waiting.consumer.accept(record);
        }
    }

    private ActivityRecord recordOf(Activity activity) {
        return activityStack.findRecord(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityRecord record = new ActivityRecord(activity, nextIndex);
        activityStack.pushRecord(record);
        Window window = activity.getWindow();
        if (window != null) {
            window.setCallback(new WindowCallbackWrapper(window.getCallback(), record));
        }
        moveState(record, LifecycleState.CREATED);
        if (record.dispatcher != null) {
            record.dispatcher.onCreate(record);
        }
        globalDispatcher.onCreate(record);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityRecord record = recordOf(activity);
        if (record == null) {
            return;
        }
        moveState(record, LifecycleState.STARTED);
        if (record.dispatcher != null) {
            record.dispatcher.onStart(record);
        }
        globalDispatcher.onStart(record);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityRecord record = recordOf(activity);
        if (record == null) {
            return;
        }
        // The resumed activity is the top one again.
        if (activityStack.head != record) {
            activityStack.removeRecord(record);
            activityStack.pushRecord(record);
        }
        moveState(record, LifecycleState.RESUMED);
        if (record.dispatcher != null) {
            record.dispatcher.onResume(record);
        }
        globalDispatcher.onResume(record);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityRecord record = recordOf(activity);
        if (record == null) {
            return;
        }
        moveState(record, LifecycleState.PAUSED);
        if (record.dispatcher != null) {
            record.dispatcher.onPause(record);
        }
        globalDispatcher.onPause(record);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityRecord record = recordOf(activity);
        if (record == null) {
            return;
        }
        moveState(record, LifecycleState.STOPPED);
        if (record.dispatcher != null) {
            record.dispatcher.onStop(record);
        }
        globalDispatcher.onStop(record);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityRecord record = recordOf(activity);
        if (record == null) {
            return;
        }
        if (record.dispatcher != null) {
            record.dispatcher.onSaveState(record);
        }
        globalDispatcher.onSaveState(record);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityRecord record = recordOf(activity);
        if (record == null) {
            return;
        }
        // Removed first, so the callbacks count the activities that remain.
        activityStack.removeRecord(record);
        moveState(record, LifecycleState.DESTROYED);
        if (record.dispatcher != null) {
            record.dispatcher.onDestroy(record);
        }
        globalDispatcher.onDestroy(record);
    }

    public static class StateConsumer {
        public final ActivityConsumer consumer;
        public final boolean once;

        public StateConsumer(ActivityConsumer consumer, boolean once) {
            this.consumer = consumer;
            this.once = once;
        }
    }
}
