/*
 * Keeps one process-wide code for the active network's type and pushes changes to registered
 * listeners. The code is -1 for none, 1 for Wi-Fi, 0 for mobile and 9 for ethernet. The
 * constructor, reached through InstanceHolder.INSTANCE, gets the ConnectivityManager, registers a
 * NetworkCallback and takes an initial reading. Each change path (capability change, network loss
 * and the broadcast handler) sets mNetworkType and compares it with mPreviousNetworkType. Only on
 * a difference does it notify listeners, and then it copies the new value into
 * mPreviousNetworkType.
 */
package com.talnobex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import core.ContextProvider;
import core.Logger;
import core.StringDecoder;

public final class NetworkMonitor {
    public abstract static class InstanceHolder {
        /**
         * The nested holder creates the instance on first access to INSTANCE, and class
         * initialization runs once. The byte argument is ignored apart from selecting the
         * delegating constructor.
         */
        public static final NetworkMonitor INSTANCE = new NetworkMonitor((byte) 0);
    }

    public interface NetworkChangeListener {
        /**
         * networkType is -1 when no network counts as connected, otherwise 1, 0 or 9 as set by
         * updateNetworkType or the capability callback.
         */
        void onNetworkTypeChanged(int networkType);
    }

    public NetworkMonitor() {
        this.mReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Logger.debugEnabled) {
                    Logger.debug(StringDecoder.decode("OfuxpslTubufPctfswfs"), StringDecoder.decode("poSfdfjwf;!bdujpo!>!") + action);
                }
                // Only the action matching this decoded name triggers a re-read; any other action
                // is logged and ignored.
                if (TextUtils.equals(action, StringDecoder.decode("boespje/ofu/dpoo/DPOOFDUJWJUZ`DIBOHF"))) {
                    NetworkMonitor.this.updateNetworkType();
                    if (NetworkMonitor.this.mPreviousNetworkType != NetworkMonitor.this.mNetworkType) {
                        NetworkMonitor.this.notifyListeners();
                        // Recording the type after notifying makes a repeat of the same type
                        // silent on the next event.
                        NetworkMonitor.this.mPreviousNetworkType = NetworkMonitor.this.mNetworkType;
                    }
                }
            }
        };
        this.mContext = ContextProvider.getContext();
        // Both codes start at -1. For example, construction on Wi-Fi leaves mNetworkType at 1 and
        // the previous value at -1, so the first capability event reporting Wi-Fi notifies and
        // then sets the previous value to 1.
        this.mPreviousNetworkType = -1;
        this.mNetworkType = -1;
        this.mListeners = new LinkedList<>();
        try {
            // If this fails, mConnectivityManager stays null. The registration below then throws
            // into its own catch, and updateNetworkType catches its exception and stores -1.
            this.mConnectivityManager = (ConnectivityManager) this.mContext.getSystemService(StringDecoder.decode("dpoofdujwjuz"));
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("OfuxpslTubufPctfswfs"), StringDecoder.decode("hfu!DpoofdujwjuzNbobhfs!fydfqujpo"), e);
        }
        try {
            NetworkRequest request = new NetworkRequest.Builder().build();
            if (this.mCallback == null) {
                this.mCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public final void onCapabilitiesChanged(Network network,
                            NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        // validated network; transport 1 = Wi-Fi, 0 = cellular, 3 = ethernet
                        if (networkCapabilities.hasCapability(16)) {
                            if (networkCapabilities.hasTransport(1)) {
                                NetworkMonitor.this.mNetworkType = 1;
                            } else if (networkCapabilities.hasTransport(0)) {
                                // Cellular is re-read from the active network info rather than set
                                // directly. A validated cellular network that is not the active
                                // one therefore yields the active network's code, for example 1
                                // while Wi-Fi is active.
                                NetworkMonitor.this.updateNetworkType();
                            } else if (networkCapabilities.hasTransport(3)) {
                                NetworkMonitor.this.mNetworkType = 9;
                            }
                        }
                        if (Logger.debugEnabled) {
                            Logger.debug(StringDecoder.decode("OfuxpslTubufPctfswfs"),
                                    StringDecoder.decode("poDbqbcjmjujftDibohfe;!dbq!>!") + networkCapabilities
                                            + StringDecoder.decode("-!ofuxpsl!>!") + network
                                            + StringDecoder.decode("-!dvssfouUzqf!>!") + NetworkMonitor.this.mNetworkType
                                            + StringDecoder.decode("-!qsfwUzqf!>!") + NetworkMonitor.this.mPreviousNetworkType);
                        }
                        if (NetworkMonitor.this.mPreviousNetworkType != NetworkMonitor.this.mNetworkType) {
                            NetworkMonitor.this.notifyListeners();
                            NetworkMonitor.this.mPreviousNetworkType = NetworkMonitor.this.mNetworkType;
                        }
                    }

                    @Override
                    public final void onLost(Network network) {
                        super.onLost(network);
                        if (Logger.debugEnabled) {
                            Logger.debug(StringDecoder.decode("OfuxpslTubufPctfswfs"),
                                    StringDecoder.decode("poMptu;!dvssfouUzqf!>!") + NetworkMonitor.this.mNetworkType
                                            + StringDecoder.decode("-!qsfw!>!") + NetworkMonitor.this.mPreviousNetworkType
                                            + StringDecoder.decode("-!ofuxpsl!>!") + network);
                        }
                        // After a loss the type is re-read rather than forced to -1. For example,
                        // losing cellular while Wi-Fi stays active keeps 1 and notifies nobody.
                        NetworkMonitor.this.updateNetworkType();
                        if (NetworkMonitor.this.mPreviousNetworkType != NetworkMonitor.this.mNetworkType) {
                            NetworkMonitor.this.notifyListeners();
                            NetworkMonitor.this.mPreviousNetworkType = NetworkMonitor.this.mNetworkType;
                        }
                    }
                };
            }
            // Throws when mConnectivityManager is null; the Throwable catch below logs the failure
            // and construction continues.
            this.mConnectivityManager.registerNetworkCallback(request, this.mCallback);
        } catch (Throwable th) {
            Logger.error(StringDecoder.decode("OfuxpslTubufPctfswfs"), StringDecoder.decode("sfhjtufsOfuxpslTubuf!fydfqujpo/"), th);
        }
        // This initial reading leaves mPreviousNetworkType at -1, so the first event that finds
        // any connected network notifies.
        updateNetworkType();
    }

    public NetworkMonitor(byte b) {
        this();
    }

    public Context mContext;
    public ConnectivityManager mConnectivityManager;
    public ConnectivityManager.NetworkCallback mCallback;
    public final BroadcastReceiver mReceiver;
    public int mPreviousNetworkType;

    public int mNetworkType;
    public List<NetworkChangeListener> mListeners;

    /**
     * Maps the active network's legacy type to the stored code. Connected type 1 gives 1,
     * connected type 0 gives 0 and connected type 9 gives 9. Any other type, a disconnected
     * network, missing info or an exception from the manager gives -1. It writes only
     * mNetworkType; the callers decide whether to notify.
     */
    public final void updateNetworkType() {
        String tag = StringDecoder.decode("OfuxpslTubufPctfswfs");
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = this.mConnectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            Logger.error(tag, StringDecoder.decode("hfuBdujwfOfuxpslUzqf!fydfqujpo/"), e);
            activeNetworkInfo = null;
        }
        if (activeNetworkInfo == null) {
            this.mNetworkType = -1;
            if (Logger.debugEnabled) {
                Logger.debug(tag, StringDecoder.decode("hfuBdujwfOfuxpslUzqf!xjui!ovmm!ofuxpsl!jogp/"));
                return;
            }
            return;
        }
        if (activeNetworkInfo.getType() == 1 && activeNetworkInfo.isConnected()) {
            this.mNetworkType = 1;
        } else if (activeNetworkInfo.getType() == 0 && activeNetworkInfo.isConnected()) {
            this.mNetworkType = 0;
        } else if (activeNetworkInfo.getType() == 9 && activeNetworkInfo.isConnected()) {
            this.mNetworkType = 9;
        } else {
            this.mNetworkType = -1;
        }
        if (Logger.debugEnabled) {
            Logger.debug(tag, StringDecoder.decode("hfuBdujwfOfuxpslUzqf;!nQsfwOfuxpslUzqf!>!") + this.mPreviousNetworkType
                    + StringDecoder.decode("-!nDvssfouOfuxpslUzqf!>!") + this.mNetworkType
                    + StringDecoder.decode("-!ofuxpslJogp!>!") + activeNetworkInfo);
        }
    }

    /**
     * A new listener is called at once with the current code, so it needs no separate query.
     * Duplicate additions are kept, and each copy is notified.
     */
    public final synchronized void addListener(NetworkChangeListener networkChangeListener) {
        if (Logger.debugEnabled) {
            Logger.debug(StringDecoder.decode("OfuxpslTubufPctfswfs"),
                    StringDecoder.decode("beeOfuxpslDibohfMjtufofs;!mjtufofs!>!") + networkChangeListener);
        }
        this.mListeners.add(networkChangeListener);
        networkChangeListener.onNetworkTypeChanged(this.mNetworkType);
    }

    /**
     * Synchronized with addListener so the list does not change while these methods iterate it. A
     * listener must not call addListener from inside onNetworkTypeChanged, because the list would
     * be modified during this loop.
     */
    public final synchronized void notifyListeners() {
        if (Logger.debugEnabled) {
            Logger.debug(StringDecoder.decode("OfuxpslTubufPctfswfs"),
                    StringDecoder.decode("opujgzOfuxpslTubufDibohfe;!nQsfwOfuxpslUzqf!>!") + this.mPreviousNetworkType
                            + StringDecoder.decode("-!nDvssfouOfuxpslUzqf!>!") + this.mNetworkType);
        }
        for (NetworkChangeListener listener : this.mListeners) {
            listener.onNetworkTypeChanged(this.mNetworkType);
        }
    }
}
