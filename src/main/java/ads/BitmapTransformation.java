package ads;

import static ads.BitmapResourceHolder.wrap;
import static ads.StringDecryptor.decrypt;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ResourceTransformation {

    public BitmapPool2 mPool;

    public BitmapTransformation(BitmapPool2 bitmapPool2) {
        this.mPool = bitmapPool2;
    }

    @Override
    public final ResourceHolder transform(ResourceHolder resource, int outWidth, int outHeight) {
        // Rejects sizes that SizeUtils considers invalid before touching the bitmap.
        if (!SizeUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(new StringBuilder(decrypt("Dboopu!bqqmz!usbotgpsnbujpo!po!xjeui;!")).append(outWidth).append(decrypt("!ps!ifjhiu;!")).append(outHeight).append(decrypt("!mftt!uibo!ps!frvbm!up!{fsp!boe!opu!Ubshfu/TJ[F`PSJHJOBM")).toString());
        }
        Bitmap bitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE keeps the source bitmap's size in that dimension.
        int targetWidth = outWidth == Integer.MIN_VALUE ? bitmap.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? bitmap.getHeight() : outHeight;
        Bitmap transformed = transform(this.mPool, bitmap, targetWidth, targetHeight);
        // If the subclass returns the same bitmap, the input holder comes back unchanged.
        // Otherwise the result is wrapped with this pool.
        return bitmap.equals(transformed) ? resource : wrap(transformed, this.mPool);
    }

    public abstract Bitmap transform(BitmapPool2 bitmapPool2, Bitmap bitmap, int width, int height);
}
