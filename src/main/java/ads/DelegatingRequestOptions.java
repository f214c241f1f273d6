/*
 * Layers per-request overrides over another ImageConfig2. Each getter returns its own field when
 * set and otherwise asks the delegate, except the fetcher factory, which always comes from the
 * delegate. copy and clone produce a shallow copy that shares the delegate and every override
 * object.
 */
package ads;

public final class DelegatingRequestOptions implements ImageConfig2, Cloneable {
    /**
     * Each override field stays null until assigned, and null means the delegate's value is used.
     */
    public CacheStrategy diskCacheStrategy;
    public CacheStrategy memoryCacheStrategy;
    public DecodeOptions decodeOptions;
    public ResourceTranscoder resourceOptions;
    public ResourceEncoder thumbnailOptions;
    /**
     * Must be non-null, since any getter whose override is null dereferences it.
     */
    public final ImageConfig2 delegate;

    public DelegatingRequestOptions(ImageConfig2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CacheStrategy getDiskCacheStrategy() {
        return this.diskCacheStrategy != null ? this.diskCacheStrategy : this.delegate.getDiskCacheStrategy();
    }

    @Override
    public final CacheStrategy getMemoryCacheStrategy() {
        return this.memoryCacheStrategy != null ? this.memoryCacheStrategy : this.delegate.getMemoryCacheStrategy();
    }

    @Override
    public final FetcherFactory getFetcherFactory() {
        return this.delegate.getFetcherFactory();
    }

    @Override
    public final DecodeOptions getDecodeOptions() {
        return this.decodeOptions != null ? this.decodeOptions : this.delegate.getDecodeOptions();
    }

    @Override
    public final ResourceEncoder getThumbnailOptions() {
        return this.thumbnailOptions != null ? this.thumbnailOptions : this.delegate.getThumbnailOptions();
    }

    @Override
    public final ResourceTranscoder getResourceOptions() {
        return this.resourceOptions != null ? this.resourceOptions : this.delegate.getResourceOptions();
    }

    public final DelegatingRequestOptions copy() {
        try {
            // Object.clone copies field references, so both copies share one delegate and the same
            // override objects; the catch cannot trigger because the class implements Cloneable.
            return (DelegatingRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
