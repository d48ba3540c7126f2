/*
 * Checks both outcomes of the rating dialog. A fourth-star click opens the app's store listing and
 * closes the dialog; a third-star click shows a toast and closes it. The SDK is initialised after
 * freshProcess through the callback form, and the main looper is idled until onResult has run
 * before the activity is built.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.sdk.core2.InitCallback;
import app.sdk.core2.BaseSdkManager;
import app.sdk.core2.IdRes;
import app.sdk.core2.StringRes;
import com.zenletia.internal.sdk.base.view.titratingbar.TitRatingBar;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class LikeDialogTest {

    @Test
    public void ratingLeadsToTheStorePageOrTheThanks() {
        AppTestSupport.freshProcess();
        // The flag is a one-element array so that the anonymous callback can set a value the
        // enclosing method reads.
        final boolean[] ready = {false};
        BaseSdkManager.getInstance().initializeWithCallback(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onResult(boolean ok) {
                ready[0] = true;
            }

            @Override
            public void onError(Throwable error, String message) {
            }
        });
        idleUntil(() -> ready[0]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LikeDialog dialog = BaseSdkManager.getInstance().showLikeDialog(activity);
        ((TitRatingBar) dialog.findViewById(IdRes.zenletia_stars)).getChildAt(3).performClick();
        // Half a second of looper time lets the work posted by the click start the activity and
        // dismiss the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric records started activities instead of launching them, and the next one's
        // data must be the store URL built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        dialog = BaseSdkManager.getInstance().showLikeDialog(activity);
        ((TitRatingBar) dialog.findViewById(IdRes.zenletia_stars)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the third-star click no store page is expected, only the toast and the closed
        // dialog.
        assertEquals(activity.getString(StringRes.zenletia_rate3), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
