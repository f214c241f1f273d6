/*
 * Chooses between the two halves of a ResourcePair. A GIF resource is passed through the wrapped
 * transcoder; otherwise the bitmap resource is returned untouched. getId returns a fixed
 * identifier.
 */
package ads;

public final class DelegatingTranscoder implements ResourceTranscoder {

    public final ResourceTranscoder transcoder;

    public DelegatingTranscoder(ResourceTranscoder resourceTranscoder) {
        transcoder = resourceTranscoder;
    }

    @Override
    public final String getId() {
        return StringDecoder.decrypt("HjgCjunbqXsbqqfsEsbxbcmfUsbotdpefs/dpn/zpvlv/jotjhiuwjtjpo/tel/pqfobetel/jnbhf/hmjef/mpbe/sftpvsdf/usbotdpef");
    }

    @Override
    public final ResourceHolder transcode(ResourceHolder toTranscode) {
        // The holder's payload must be a ResourcePair, or the cast throws ClassCastException.
        ResourcePair drawableAndBitmap = (ResourcePair) toTranscode.get();
        ResourceHolder gifResource = drawableAndBitmap.gifResource;
        if (gifResource != null) {
            return (ResourceHolder) transcoder.transcode(gifResource);
        } else {
            // No null check here, so a pair holding neither resource yields null.
            return drawableAndBitmap.bitmapResource;
        }
    }
}
