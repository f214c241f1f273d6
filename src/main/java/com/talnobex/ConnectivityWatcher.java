/*
 * Tracks whether the device has a connected active network and reports changes of that state to a
 * ConnectivityListener. onStart takes a fresh reading into connected before registering the
 * receiver. onReceive then re-reads the state and calls the listener only when the result differs
 * from the stored value. The registered flag lets onStart and onStop be called repeatedly without
 * registering twice or unregistering a receiver that is not registered.
 */
package com.talnobex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.ConnectivityListener;
import core.LifecycleListener;
import core.StringDecoder;

public final class ConnectivityWatcher implements LifecycleListener {
    /**
     * Missing active network info and a present but unconnected network both yield false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                .getSystemService(StringDecoder.decode("dpoofdujwjuz"))).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final Context context;

    public final ConnectivityListener listener;

    public boolean connected;
    public boolean registered;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, Intent intent) {
            final boolean wasConnected = ConnectivityWatcher.this.connected;
            ConnectivityWatcher connectivityWatcher = ConnectivityWatcher.this;
            boolean isNetworkConnected = ConnectivityWatcher.isNetworkConnected(context);
            connectivityWatcher.connected = isNetworkConnected;
            // Only transitions notify: a reading of true after true is silent, while true then
            // false calls the listener with false.
            if (wasConnected != isNetworkConnected) {
                ConnectivityWatcher.this.listener.onConnectivityChanged(ConnectivityWatcher.this.connected);
            }
        }
    };

    public ConnectivityWatcher(Context context, ConnectivityListener listener) {
        // Registration and unregistration both go through this one stored context, so they act on
        // the same registration.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        if (!this.registered) {
            // Taking the baseline before registering means the first broadcast is compared against
            // a current value rather than the field's default of false.
            this.connected = isNetworkConnected(this.context);
            this.context.registerReceiver(this.receiver,
                    new IntentFilter(StringDecoder.decode("boespje/ofu/dpoo/DPOOFDUJWJUZ`DIBOHF")));
            this.registered = true;
        }
    }

    @Override
    public final void onStop() {
        if (this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    @Override
    public final void onDestroy() {
    }
}
