/*
 * Image-loader callback that puts a loaded icon into the interstitial ad's icon view. On success
 * the bitmap is redrawn into a new 80x80 ARGB_8888 bitmap with a 16-pixel corner radius. A null
 * bitmap clears the view, and nothing happens when the ad has no icon view.
 */
package ad.interstitial.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import app.util.AdConstants;

import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;

import image.ImageLoader;

public class IconLoadCallback implements ImageLoader.ImageLoadListener {

    public final InterstitialAdImpl ad;

    public IconLoadCallback(InterstitialAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onIconLoaded(String imageUrl, Bitmap bitmap) {
        // The view is read from the ad when the callback runs, so an icon view that is null at
        // that moment is skipped rather than dereferenced.
        ImageView iconView = ad.iconView;
        if (iconView != null) {
            Bitmap rounded;
            if (bitmap == null) {
                rounded = null;
            } else {
                // 缩放到 80x80 并裁剪为圆角
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                float size = 80;
                float scaledSize = 1.0F * size;
                Matrix matrix = new Matrix();
                // Each axis is scaled on its own to fill the square, so the aspect ratio is not
                // kept; for example, a 160x120 source gets factors 0.5 and about 0.667.
                matrix.setScale(scaledSize / width, scaledSize / height);
                rounded = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rounded);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
                RectF rect = new RectF(0.0F, 0.0F, size, size);
                float radius = 16;
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            iconView.setImageBitmap(rounded);
        }
    }

    @Override
    public void onIconLoadFailed(String imageUrl, Exception e) {
        int status = AdConstants.status;
    }
}
