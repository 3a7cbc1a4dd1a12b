/*
 * Receives connectivity broadcasts and tells one registered callback whether an active network is
 * connected. onReceive calls the stored callback directly, so setConnectionChangeCallback has to
 * run before the first broadcast arrives.
 */
package com.norriria.IFMGlobal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {
    ConnectionChangeCallback connectionChangeCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network, meaning no network at all, reports false, the same as a network
        // that exists but is not connected.
        connectionChangeCallback.onConnectionChange(netInfo != null && netInfo.isConnected());
    }

    public void setConnectionChangeCallback(ConnectionChangeCallback callback) {
        connectionChangeCallback = callback;
    }

    public interface ConnectionChangeCallback {
        void onConnectionChange(boolean isConnected);
    }
}
