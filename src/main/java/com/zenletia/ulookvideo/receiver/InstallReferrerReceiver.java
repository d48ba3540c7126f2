/*
 * Hands each referrer broadcast first to the SDK's receiver and then to Tenjin's receiver,
 * creating fresh instances of both each time.
 */
package com.zenletia.ulookvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tenjin.android.TenjinReferrerReceiver;

public class InstallReferrerReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before Tenjin's receiver; if it throws, the Tenjin call is skipped.
        new com.zenletia.sdk.base.receiver.InstallReferrerReceiver().onReceive(context, intent);
        new TenjinReferrerReceiver().onReceive(context,intent);
    }
}
