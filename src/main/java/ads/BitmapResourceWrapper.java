package ads;

import static ads.BitmapResourceHolder.wrap;
import static ads.StringDecryptor.decrypt;

import android.graphics.Bitmap;

public final class BitmapResourceWrapper implements CacheStrategy {

    public final BitmapPool2 pool;

    public BitmapResourceWrapper(BitmapPool2 bitmapPool) {
        this.pool = bitmapPool;
    }
    @Override
    public final String getId() {
        return decrypt("HjgGsbnfSftpvsdfEfdpefs/dpn/zpvlv/jotjhiuwjtjpo/tel/pqfobetel/jnbhf/hmjef/mpbe/sftpvsdf/hjg");
    }

    @Override
    public final ResourceHolder load(Object data, int outWidth, int outHeight) {
        // data must be a BitmapSource, or the cast throws. The output size is ignored, and the
        // bitmap is wrapped with this pool.
        BitmapSource resource = (BitmapSource) data;
        Bitmap bitmap = resource.getBitmap();
        return wrap(bitmap, pool);
    }
}
