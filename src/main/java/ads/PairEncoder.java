package ads;

import java.io.OutputStream;

public final class PairEncoder implements DecodeOptions {

    public final DecodeOptions first;
    public final DecodeOptions second;
    public String cacheKey;

    public PairEncoder(DecodeOptions first, DecodeOptions second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String getId() {
        // The id is both ids concatenated. It is computed once and cached.
        if (cacheKey == null) {
            this.cacheKey = first.getId() + second.getId();
        }
        return cacheKey;
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        ResourceHolder holder = (ResourceHolder) data;
        ResourcePair pair = (ResourcePair) holder.get();
        ResourceHolder first = pair.primary;
        // Only one side is encoded: primary if present, otherwise fallback, which is passed as is
        // even when null.
        if (first != null) {
            return this.first.encode(first, os);
        }
        return this.second.encode(pair.fallback, os);
    }
}
