/*
 * Holds one process-wide NetworkChangeSource. install creates it once from a Context, using
 * double-checked locking on the class, and register adds listeners to it. A listener registered
 * before install is dropped without any message.
 */
package net.evvalio;

import android.content.Context;

import log.Logger2;

public abstract class NetworkChangeManager {
    public static volatile NetworkChangeSource instance;

    public static void install(Context context) {
        if (context == null) {
            Logger2.warn("Install network change manager failed: context can not be null");
        } else {
            // This volatile read lets every call after the first return without taking the lock.
            if (instance != null) {
                return;
            }
            synchronized (NetworkChangeManager.class) {
                // The check is repeated under the lock so that two threads that both passed the
                // first check do not create two sources.
                if (instance == null) {
                    instance = new NetworkChangeSourceFactory().create(context);
                }
            }
        }
    }

    public static void register(NetworkChangeListener networkChangeListener) {
        synchronized (NetworkChangeManager.class) {
            NetworkChangeSource networkChangeSource = instance;
            if (networkChangeSource != null) {
                networkChangeSource.addListener(networkChangeListener);
            }
        }
    }
}
