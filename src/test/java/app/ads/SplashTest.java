/*
 * Drives the splash activity through its configured pages under Robolectric. It checks the page
 * controller type at each step, the ads each page shows, the countdown labels for two load times,
 * and the skipping of a capped page. The @Before method registers a finish listener that records
 * the simple class name of each splash it is handed, so tests can assert whether and how often the
 * sequence finished. Each test builds its own activity and polls its controller field.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenletia.sdk.wel.ZenletiaSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.group.CountdownPage;
import app.ads.group.IdIds;
import app.ads.group.PlainPage;
import app.ads.group.ProgressPage;
import app.ads.group.SplashManager;
import app.db.LaunchDatabase;
import app.db.MaxShowUpdate;
import app.db.ShowCountUpdate;
import app.sdk.core.SdkContext;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class SplashTest {
    private final List<String> finished = new ArrayList<>();
    private ZenletiaSplashActivity activity;

    @Before
    public void initSdkAndListenForTheFinish() {
        assertTrue(AppTestSupport.initSdk());
        SplashManager.getInstance().setListener(splash -> finished.add(splash.getClass().getSimpleName()));
    }

    /**
     * Uses a bound of 120 slices of 250 ms, or 30 seconds of looper time, because one splash run
     * chains several ad loads.
     */
    private void advanceUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 120);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * Waits until the current page makes its next button visible and then clicks it, which moves
     * the sequence to the following page.
     */
    private void pressNext() {
        advanceUntil(() -> activity.findViewById(IdIds.zenletia_ib_next).getVisibility() == View.VISIBLE);
        activity.findViewById(IdIds.zenletia_ib_next).performClick();
    }

    @Test
    public void runsThePagesInConfigOrderThenCallsTheListener() {
        activity = Robolectric.buildActivity(ZenletiaSplashActivity.class).setup().get();

        advanceUntil(() -> activity.controller instanceof CountdownPage);
        // A ready banner sits in a strip over the page.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame counts its direct children, so two or more means the strip was added
        // next to the page's own layout.
        advanceUntil(() -> content.getChildCount() >= 2);
        pressNext();

        // The plain page is reached with an interstitial showing over it, and dismissing that
        // dialog lets the sequence go on.
        advanceUntil(() -> activity.controller instanceof PlainPage && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        interstitial.dismiss();

        advanceUntil(() -> activity.controller instanceof ProgressPage);
        ViewGroup nativeSlot = activity.findViewById(IdIds.zenletia_layout_content);
        // The progress page's native ad counts as shown once the content layout holds at least one
        // child.
        advanceUntil(() -> nativeSlot.getChildCount() > 0);
        pressNext();

        // The list holding a single name proves the listener fired exactly once, for the activity,
        // and the activity then finishes itself.
        assertEquals(List.of("ZenletiaSplashActivity"), finished);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCountdownFillsEveryLabelWhateverItsLoadTime() {
        // 2.7 s rounds the tick down; 0.3 s gives less than 1 ms a tick.
        for (float seconds : new float[]{2.7f, 0.3f}) {
            // The load time is written into the live config JSON before the activity is built, so
            // each pass of the loop reads its own value.
            SdkContext.getInstance().config.json.getAsJsonObject().addProperty("pb_load_time", seconds);
            activity = Robolectric.buildActivity(ZenletiaSplashActivity.class).setup().get();
            advanceUntil(() -> activity.controller instanceof CountdownPage);
            advanceUntil(() -> activity.findViewById(IdIds.zenletia_ib_next).getVisibility() == View.VISIBLE);
            // Every label must end at 100% once the next button shows, whether the tick was
            // rounded down or was shorter than a millisecond.
            for (TextView label : ((CountdownPage) activity.controller).views) {
                assertTrue(label.getText().toString().endsWith("100%"));
            }
        }
    }

    @Test
    public void skipsAPageThatReachedItsCap() {
        LaunchDatabase database = LaunchDatabase.getInstance();
        // A cap of 2 and a shown count of 2 are both written before launch, which puts p_y_p_1,
        // the key the config lists first under w_sort, at its cap.
        database.owner.write(new MaxShowUpdate(database, "p_y_p_1", 2));
        database.owner.write(new ShowCountUpdate(database, "p_y_p_1", 2));

        activity = Robolectric.buildActivity(ZenletiaSplashActivity.class).setup().get();
        // The run goes on to a plain page, and the listener has not recorded a finish.
        advanceUntil(() -> activity.controller instanceof PlainPage);
        assertFalse(finished.contains("ZenletiaSplashActivity"));
    }
}
