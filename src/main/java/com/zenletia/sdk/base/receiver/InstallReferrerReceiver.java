/*
 * Receives a broadcast and hands it, with the same context and intent, to a new instance of each
 * receiver class listed in the shared SDK context.
 */
package com.zenletia.sdk.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.sdk.core.SdkContext;

public class InstallReferrerReceiver extends BroadcastReceiver {
    // Forwards the broadcast to every registered receiver class.
    @Override
    public void onReceive(Context context, Intent intent) {
        List list = SdkContext.getInstance().receiverClasses;
        // A null list means nothing is forwarded.
        if (list != null) {
            for (Class cls : (List<Class>) list) {
                try {
                    ((BroadcastReceiver) cls.newInstance()).onReceive(context, intent);
                } catch (Exception exception) {
                    // A class that cannot be instantiated, or whose handler throws, is logged and
                    // skipped, so later classes still run.
                    exception.printStackTrace();
                }
            }
        }
    }
}
