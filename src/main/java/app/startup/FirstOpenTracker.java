/*
 * Counts app opens in the private app_context preferences: firstOpen is true only when the stored
 * count was 0, and each construction stores the count plus one.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstOpenTracker {

    public static FirstOpenTracker instance;

    public Boolean firstOpen;

    public FirstOpenTracker(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_context", Context.MODE_PRIVATE);
        int count = prefs.getInt("openCount", 0);
        firstOpen = (count == 0);
        prefs.edit().putInt("openCount", ++count).apply();
    }
}
