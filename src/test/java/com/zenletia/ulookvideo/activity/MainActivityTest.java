/*
 * Starts the whole app through AppTestSupport and checks the main activity in four cases. First,
 * the home tabs are built from the server's video types. Second, the home and video tab bars are
 * empty when the API client points at a closed port. Third, the three bottom menu items each show
 * their own fragment. Fourth, a new dialog appears when the activity returns to the front.
 * homeTabs waits for the home fragment's loading view to stop showing, then reads each tab's
 * custom title view.
 */
package com.zenletia.ulookvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.fragment.HomeFragment2;
import com.zenletia.ulookvideo.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import app.video.http.ApiServiceProxy;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
    private static List<String> homeTabs(MainActivity main) {
        HomeFragment2 home = (HomeFragment2) main.fragments.get(0);
        // Tabs are read only after the loading view is no longer visible, whether the load
        // produced types or not.
        idleUntil(() -> home.skvLoading.getVisibility() != View.VISIBLE);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.tdTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = home.tdTabLayout.getTabAt(i);
            titles.add(((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theStartShowsTheServersVideoTypesAsHomeTabs() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        assertEquals(List.of("Funny", "Music", "Sports", "Food", "Travel", "Pets", "Shorts"), homeTabs(main));
    }

    @Test
    public void withTheServerUnreachableAndNothingCachedHomeAndVideoShowNoTabs() {
        // The API client of this start reaches a closed port.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        // Creating the client while the property names port 1 binds that start to the closed port.
        // The property is then set back for whatever reads it later.
        ApiServiceProxy.getInstance();
        System.setProperty("server.url", AppTestSupport.server().baseUrl());
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        assertEquals(List.of(), homeTabs(main));
        // The video tab is checked the same way, once its fragment is added and its loading view
        // is gone.
        AppTestSupport.tap(main.findViewById(R.id.menu_video));
        VideoFragment video = (VideoFragment) main.fragments.get(1);
        idleUntil(() -> video.isAdded() && video.skvLoading.getVisibility() != View.VISIBLE);
        assertEquals(0, video.tdTabLayout.getTabCount());
    }

    @Test
    public void theBottomTabsSwitchFragments() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        int[] tabs = {R.id.menu_video, R.id.menu_user, R.id.menu_home};
        // Each menu item pairs with the fragment index it should show: video 1, user 2, home 0.
        // The run ends back on home.
        int[] shown = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            AppTestSupport.tap(main.findViewById(tabs[i]));
            int index = shown[i];
            idleUntil(() -> main.fragments.get(index).isVisible());
            // Exactly one of the three fragments is visible after each tap.
            for (int other = 0; other < 3; other++) {
                assertEquals(other == index, main.fragments.get(other).isVisible());
            }
        }
    }

    @Test
    public void theOInterstitialShowsWhenTheAppComesBackToTheFront() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        // Ten simulated seconds let the login dialog appear before the test dismisses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog login = ShadowDialog.getLatestDialog();
        login.dismiss();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Calls the lifecycle methods directly, in the order used for going to the background and
        // returning, without destroying the activity.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        // The latest dialog is a new one, not the dismissed login dialog, and it is showing.
        assertNotSame(login, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
