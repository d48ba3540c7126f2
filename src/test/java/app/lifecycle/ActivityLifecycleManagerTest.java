/*
 * Tests the lifecycle manager obtained through getInstance, which keeps one record per activity in
 * a stack. The tests cover global dispatcher callbacks, the top record, the activity count,
 * consumers registered for a state, and fixed resource ids. Robolectric activity controllers make
 * the real lifecycle calls, so callbacks and consumers fire as activities are set up, paused,
 * stopped and destroyed.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;


import com.zenletia.ulookvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import testsupport.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ActivityLifecycleManagerTest {
    private final ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();

    @Test
    public void tracksActivitiesAndTheTopRecord() {
        final List<String> seen = new ArrayList<>();
        // The adapter lets the test override only the hooks it records; onPreTouchEvent also
        // returns true here.
        manager.globalDispatcher.addCallback(new ActivityCallbackAdapter() {
            @Override
            public void onStart(ActivityRecord record) {
                seen.add("start");
            }

            @Override
            public void onStop(ActivityRecord record) {
                seen.add("stop");
            }

            @Override
            public boolean onPreTouchEvent(ActivityRecord record, MotionEvent event) {
                seen.add("touch");
                return true;
            }
        });
        // setup runs create, start and resume, so the first activity's record is on top in
        // RESUMED.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(LifecycleState.RESUMED, manager.getTopRecord().state);

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Once a second activity is up and the first is stopped, the second is the top record and
        // both are still counted.
        first.pause().stop();
        assertSame(second.get(), manager.getTopRecord().activity);
        assertEquals(2, manager.getActivityCount());
        assertEquals(LifecycleState.STOPPED, manager.activityStack.findRecord(first.get()).state);

        // Input reaches the dispatcher through the wrapped window callback.
        second.get().getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        // Destroying the second activity leaves only the first, and restarting it puts its record
        // back on top with a count of one.
        second.pause().stop().destroy();
        first.start().resume();
        assertSame(first.get(), manager.getTopRecord().activity);
        assertEquals(1, manager.getActivityCount());
        // Order of events: two starts from the two setups, the first activity's stop, the touch,
        // the second's stop before its destroy, and the first's restart.
        assertEquals(List.of("start", "start", "stop", "touch", "stop", "start"), seen);
    }

    @Test
    public void runsStateConsumersOnceOrEveryTime() {
        final List<Activity> once = new ArrayList<>();
        final List<Activity> every = new ArrayList<>();
        // The true flag registers a consumer that runs once; false keeps the consumer for every
        // later resume.
        manager.addConsumer(LifecycleState.RESUMED, record -> once.add(record.activity), true);
        manager.addConsumer(LifecycleState.RESUMED, record -> every.add(record.activity), false);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        first.resume();
        // Setup resumes once and the explicit resume does so again, so the once-list holds one
        // entry and the every-list holds two.
        assertEquals(List.of(first.get()), once);
        assertEquals(List.of(first.get(), first.get()), every);

        // The top activity is resumed already, so a new consumer runs at once.
        manager.addConsumer(LifecycleState.RESUMED, record -> once.add(record.activity), true);
        // The once-list grows from one entry to two, and the new consumer adds that entry when it
        // is registered.
        assertEquals(2, once.size());
    }

    @Test
    public void pinnedResourcesResolve() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout and view ids are given as raw values, so this fails if the generated ids
        // move.
        activity.setContentView(0x7f0d00b0);
        TextView confirm = activity.findViewById(0x7f0a025e);
        assertEquals("OK", confirm.getText().toString());
        // The generated constant must equal its pinned raw value.
        assertEquals(R.string.zenletia_confirm, 0x7f110113);
        assertTrue(activity.getString(0x7f11002a).length() > 0);
    }
}
