/*
 * Receives a Bitmap through a single callback once it is ready.
 */
package ad.mobile;

import android.graphics.Bitmap;

/**
 * 图片回调
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
