/*
 * Transforms a decoded resource that holds either an animation or a still bitmap. When the
 * DecodeResult carries a gif, it passes that to the wrapped delegate; otherwise it returns the
 * bitmap unchanged.
 */
package app.ads2;

/**
 * GIF 场景的变形链处理器。
 */
public final class ChainedTransformation implements ResourceTransformation {

    public final ResourceTransformation delegate;

    public ChainedTransformation(ResourceTransformation delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getKey() {
        return StringDecryptor.decrypt("HjgCjunbqXsbqqfsEsbxbcmfUsbotdpefs/dpn/zpvlv/jotjhiuwjtjpo/tel/pqfobetel/jnbhf/hmjef/mpbe/sftpvsdf/usbotdpef");
    }

    @Override
    public Resource transform(Resource resource) {
        // The cast requires the resource's content to be a DecodeResult; anything else throws
        // ClassCastException.
        DecodeResult decodeResult = (DecodeResult) resource.get();

        // 动图资源交给委托变换
        if (decodeResult.gif != null) {
            return delegate.transform(decodeResult.gif);
        }
        // 否则直接返回静态资源
        return decodeResult.bitmap;
    }
}
