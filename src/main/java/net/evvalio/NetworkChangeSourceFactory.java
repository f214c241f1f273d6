/*
 * Builds the source that NetworkChangeManager.install stores: always DefaultNetworkChangeSource.
 */
package net.evvalio;

import android.content.Context;

public final class NetworkChangeSourceFactory {
    public NetworkChangeSource create(Context context) {
        return new DefaultNetworkChangeSource(context);
    }
}
