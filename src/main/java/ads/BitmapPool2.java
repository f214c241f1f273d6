package ads;

import android.graphics.Bitmap;

/**
 * 对bitmap进行缓存操作
 */
public interface BitmapPool2 {


    boolean put(Bitmap bitmap);

    /**
     * Bitmaps are requested by width, height and Bitmap.Config.
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void trimToSize(int size);

    void clear();
}
