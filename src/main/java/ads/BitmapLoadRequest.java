package ads;

import com.talnobex.insightvision.openadsdk.image.glide.load.DecodeFormat;
import com.talnobex.insightvision.openadsdk.image.glide.load.engine.DiskCacheStrategy;

public abstract class BitmapLoadRequest extends ImageRequestBuilder {
    public SampleMode transition = SampleMode.DEFAULT;

    public BitmapLoadRequest(ImageConfig2 displayImageOptions, Class cls, ImageRequestBuilder cachedPool) {
        super(displayImageOptions, cls, cachedPool);

        ImageEngine glideOptions = cachedPool.imageEngine;
        this.bitmapPool = glideOptions.bitmapPool;
        this.decodeFormat = glideOptions.decodeFormat;
        this.downsampler = new DownsamplerStrategy(this.bitmapPool, this.decodeFormat);
        this.bitmapTransform = new BitmapTransformStrategy(this.bitmapPool, this.decodeFormat);
    }

    public final BitmapPool2 bitmapPool;
    public CacheStrategy bitmapTransform;
    public DecodeFormat decodeFormat;
    public CacheStrategy downsampler;

    @Override
    public Object clone() {
        return (BitmapLoadRequest) super.cloneBuilder();
    }

    @Override
    public final ImageRequestBuilder size(int i, int i2) {
        super.size(i, i2);
        return this;
    }

    @Override
    public final ImageRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        super.diskCacheStrategy(diskCacheStrategy);
        return this;
    }

    @Override
    public final ImageRequestBuilder load(Object obj) {
        super.load(obj);
        return this;
    }

    @Override
    public final ImageRequestBuilder encoder(OutputEncoder outputEncoder) {
        super.encoder(outputEncoder);
        return this;
    }

    @Override
    public final ImageRequestBuilder key(RequestKey requestKey) {
        super.key(requestKey);
        return this;
    }

    @Override
    public final ImageRequestBuilder cacheStrategy(CacheStrategy cacheStrategy) {
        super.cacheStrategy(cacheStrategy);
        return this;
    }

    @Override
    public final ImageRequestBuilder skipMemoryCache(boolean z) {
        super.skipMemoryCache(z);
        return this;
    }

    @Override
    public final ImageRequestBuilder transform(ResourceTransformation[] resourceTransformationArr) {
        super.transform(resourceTransformationArr);
        return this;
    }
}
