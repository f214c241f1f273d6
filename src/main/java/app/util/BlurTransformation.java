/*
 * Glide bitmap transformation that blurs the source with RenderScript's intrinsic blur at the
 * radius given at construction. The context is taken from a weak reference on each call. The
 * result is a new ARGB_8888 bitmap sized to the source, not to the output size that Glide
 * requests. If any step throws, a transparent bitmap of the same size is returned instead.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    public final WeakReference contextRef;
    public final int radius;

    public BlurTransformation(WeakReference weakReference, int i) {
        this.contextRef = weakReference;
        this.radius = i;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Context context = (Context) this.contextRef.get();
        int radius = this.radius;
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // A new RenderScript context is created and destroyed on every call, so no native
            // state is kept between transforms.
            RenderScript renderScript = RenderScript.create(context);
            // U8_4 matches the four 8-bit channels of the ARGB_8888 output.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScript, output);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value throws and
            // leads to the transparent fallback.
            blur.setRadius(radius);
            blur.setInput(inputAllocation);
            blur.forEach(outputAllocation);
            // The blurred pixels stay in the output allocation until they are copied back here,
            // before the context is destroyed.
            outputAllocation.copyTo(output);
            renderScript.destroy();
            return output;
        } catch (Exception e) {
            // Falls back to a fully transparent bitmap of the same size.
            Bitmap fallback = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            fallback.eraseColor(Color.argb(0, 0, 0, 0));
            return fallback;
        }
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
