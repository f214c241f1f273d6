/*
 * Immutable result pairing an enabled flag and a title with a PacketRule config.
 */
package com.adsdk.core;

public final class LoadResult {
    public final boolean enabled;
    public final String title;
    public final PacketRule config;
    public LoadResult(boolean enabled, String title, PacketRule config) {
        this.enabled = enabled;
        this.title = title;
        this.config = config;
    }
}
