/*
 * A single static connectivity check that Login runs before it starts its login task.
 */
package com.galbeto.likeu.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonClass {

    /**
     * True when the phone reports a connected network.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gets no answer and counts as offline.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active; AccountsTest sets it to null to
        // reach the no-internet toast.
        return info != null && info.isConnected();
    }
}
