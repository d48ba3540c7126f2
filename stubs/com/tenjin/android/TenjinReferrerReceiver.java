// Stand-in for the Tenjin attribution SDK (not served by any registry): the install-referrer receiver, plain.
package com.tenjin.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TenjinReferrerReceiver extends BroadcastReceiver {

    /** Takes the install-referrer broadcast; the stand-in has nowhere to report it, so it keeps nothing. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
