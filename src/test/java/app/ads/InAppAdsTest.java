/*
 * Exercises three in-app ad features under Robolectric: an interstitial placement, the preloaded
 * native list group, and the rating prompt shown after idle input. The @Before method initialises
 * the SDK and sets up a plain activity for each test. Asynchronous loads are awaited with
 * advanceUntil, which steps the paused main looper instead of sleeping. The interstitial test also
 * reads the server's recorded impressions to check that a show reaches the backend.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ad.manager.AdHolder;
import app.ad.manager.AdManager;
import app.ad.manager.InterstitialManager;
import app.ads.core2.AdSlot;
import app.ads.core2.Page;
import app.ads.core2.PageGroup;
import app.ads.show.LikeDialogShowController;
import app.ads.show.ResumeShowTask;
import app.dialog2.LikeDialog;
import nativead.view.NativeAdConfig;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class InAppAdsTest {
    private Activity activity;

    @Before
    public void initSdkAndOpenAnActivity() {
        assertTrue(AppTestSupport.initSdk());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks the condition before each 250 ms slice of virtual time, so a condition that already
     * holds costs no time; it fails after 80 slices, which is 20 seconds of looper time.
     */
    private static void advanceUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 80);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    @Test
    public void interstitialShowsOnceLoadedCountsTheImpressionAndWaitsOutItsInterval() throws InterruptedException {
        InterstitialManager manager = new InterstitialManager(activity);
        // The impression count is snapshotted before the show, so the later wait looks for growth
        // rather than an absolute total.
        int impressions = AppTestSupport.server().store().impressions().size();

        // showIfReady returns false until an ad has loaded, so it is retried once per looper
        // slice; the first true ends the loop with the dialog on screen.
        advanceUntil(() -> manager.showIfReady("N", 500));
        // The holder's current entry is kept so its state can be checked after the dialog is
        // dismissed.
        Page page = (Page) AdHolder.getInstance().current;
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The impression reaches the server asynchronously, so the test waits until the count
        // rises above the snapshot.
        AppTestSupport.idleUntil(() -> AppTestSupport.server().store().impressions().size() > impressions);
        ad.dismiss();
        // Runs the dismissal work posted to the main looper before the page is shown again and its
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissed page has released its ad: showing it again shows nothing.
        page.show();
        assertEquals(Page.PageState.DISMISSED, page.state);
        assertSame(ad, ShadowDialog.getLatestDialog());

        // Within the interval (real time) the placement shows nothing, even with an ad ready again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Idling the looper moves only virtual time, so five looper seconds leave the real-time
        // interval running and the call still returns false.
        assertFalse(manager.showIfReady("N", 500));
        // 600 ms of real sleep outlasts the 500 passed as the placement's interval, so the next
        // attempt may show.
        Thread.sleep(600);
        advanceUntil(() -> manager.showIfReady("N", 500));
        // A different dialog object proves that a second ad was shown rather than the first one
        // reused.
        assertNotSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void facebookAndMopubChannelsLoadTheirUnits() {
        AdManager ads = new AdManager(activity);
        // The cache entry for VIDEO_LIST stays null until the preloaded config arrives, and the
        // loop below polls for it.
        ads.preload(AdManager.AdType.VIDEO_LIST);
        advanceUntil(() -> ads.cache.get(AdManager.AdType.VIDEO_LIST) != null);
        NativeAdConfig config = ads.cache.get(AdManager.AdType.VIDEO_LIST);
        // Each slot of the list group is awaited separately until it is READY, so any one unit
        // that never loads fails within the 20-second bound.
        PageGroup group = config.groupMap.get("list");
        for (int i = 0; i < group.size(); i++) {
            AdSlot slot = group.holderAt(i);
            advanceUntil(() -> slot.state == AdSlot.AdState.READY);
        }
        assertEquals(3, group.size());
    }

    @Test
    public void ratePromptShowsAfterIdle() {
        LikeDialogShowController prompt = new LikeDialogShowController();
        // Runs the resume task directly instead of resuming an activity, so the prompt starts its
        // wait without an extra lifecycle pass.
        new ResumeShowTask(prompt).run();
        // A held key repeats its down event; the one up ends the input.
        Window.Callback window = activity.getWindow().getCallback();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        window.dispatchKeyEvent(down);
        // changeTimeRepeat copies the down event with event time 500 and repeat count 1, which is
        // how a held key's repeat arrives.
        window.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 500, 1));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // Six looper seconds after the up event give the prompt its idle time before the latest
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LikeDialog);
    }
}
