/*
 * Immutable holder that pairs a loaded flag and a tag with a PacketRule payload; all three are set
 * only in the constructor.
 */
package ad.mobile;

public final class LoadState {

    public final boolean loaded;

    public final String tag;

    public final PacketRule payload;

    public LoadState(boolean loaded, String tag, PacketRule payload) {
        this.loaded = loaded;
        this.tag = tag;
        this.payload = payload;
    }
}
