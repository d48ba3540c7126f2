/*
 * Tracks the most recently available network in a process-wide singleton. register stores the
 * application context and, on API 21 and later with a connectivity manager present, requests
 * networks matching a default NetworkRequest. The request's callback sets activeNetwork when a
 * network becomes available and clears it on loss or unavailability. Before register runs, or on
 * older API levels, activeNetwork stays null.
 */
package app.log.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

public class NetworkMonitor {
    public Context appContext;
    public static NetworkMonitor instance;
    public Network activeNetwork;
    public ConnectivityManager connectivityManager;

    public static NetworkMonitor getInstance() {
        if(instance==null) {
            synchronized (NetworkMonitor.class) {
                if(instance==null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public void register(Context context) {
        // Keeping the application context rather than the passed one means an activity handed in
        // is not held.
        this.appContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //RequestBuilder is for 5.0+
        if(connectivityManager!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    //网络可用的回调
                    activeNetwork = network;
                }

                @Override
                public void onLost(Network network) {
                    //网络丢失的回调
                    if(network.equals(activeNetwork)) {
                        activeNetwork = null;
                    }
                }

                @Override
                public void onUnavailable() {
                    //网络不可用的回调
                    if(activeNetwork!=null) {
                        activeNetwork = null;
                    }
                }

            });
        }
    }
}
