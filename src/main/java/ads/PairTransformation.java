package ads;

public final class PairTransformation implements ResourceTransformation {

    public final ResourceTransformation primary;
    public final ResourceTransformation fallback;

    public PairTransformation(BitmapPool2 bitmapPool2, ResourceTransformation primary) {
        // The fallback transformation wraps the primary one in a BitmapTransformer that uses the
        // given pool.
        this(primary, new BitmapTransformer(primary, bitmapPool2));
    }

    @Override
    public final String getId() {
        return primary.getId();
    }

    public PairTransformation(ResourceTransformation primary, ResourceTransformation fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final ResourceHolder transform(ResourceHolder resource, int width, int height) {

        ResourceHolder first = ((ResourcePair) resource.get()).primary;
        ResourceHolder fallback = ((ResourcePair) resource.get()).fallback;

        // Only one side is transformed: primary when it and its transformation both exist,
        // otherwise fallback. The other side is carried over.
        if (first != null && this.primary != null) {
            ResourceHolder transformed = this.primary.transform(first, width, height);
            // An identical result returns the input holder itself, not a new PairResource.
            if (!first.equals(transformed))
                return new PairResource(new ResourcePair(transformed, ((ResourcePair) resource.get()).fallback));
            else
                return resource;
        } else if (fallback != null && this.fallback != null) {
            ResourceHolder transformed = this.fallback.transform(fallback, width, height);
            if (!fallback.equals(transformed))
                return new PairResource(new ResourcePair(((ResourcePair) resource.get()).primary, transformed));
            else
                return resource;
        }

        // When neither side applies, the input is returned untouched.
        return resource;
    }
}
