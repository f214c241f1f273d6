/*
 * Tracks the device's network type and tells registered listeners when it differs from the last
 * reading. Subclasses call checkNetworkChange, which compares readings through hasNetworkChanged
 * and then notifies each listener while holding the list's lock. Exceptions are logged, not
 * thrown.
 */
package net.evvalio;

import android.content.Context;

import log.Logger2;
import network.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class NetworkChangeNotifier implements NetworkChangeSource {
    /**
     * -1 means no reading has been taken yet.
     */
    public volatile int networkType = -1;
    /**
     * The list is synchronized for adds, but iteration must hold its monitor, which
     * notifyListeners does.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList());

    public NetworkChangeNotifier(Context context) {
    }

    @Override
    public synchronized void addListener(NetworkChangeListener networkChangeListener) {
        // A null listener is ignored, so notification never meets a null entry.
        if (networkChangeListener != null) {
            this.listeners.add(networkChangeListener);
        }
    }

    public final void notifyListeners() {
        Logger2.debug("changeNetwork call");
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((NetworkChangeListener) it.next()).onNetworkChanged();
            }
        }
    }

    // The first reading only records the current type; a missing context counts as a change.
    public final boolean hasNetworkChanged(Context context) {
        if (context == null) {
            return true;
        }
        // With readings A, A, B, the calls return false (A is recorded), false, and true (B is
        // recorded).
        int currentType = NetworkUtils.getNetworkType(context);
        if (this.networkType == -1) {
            this.networkType = currentType;
            return false;
        }
        if (this.networkType == currentType) {
            return false;
        }
        this.networkType = currentType;
        return true;
    }

    public void checkNetworkChange(Context context) {
        try {
            if (hasNetworkChanged(context)) {
                notifyListeners();
            }
        } catch (Exception e) {
            Logger2.error(e, "mayChangeNetwork exception occur");
        }
    }
}
