/*
 * Loads an image URL into an ImageView through Glide. It uses the referenced activity, or the
 * current activity from ContextHolder when the reference is null or cleared.
 */
package app.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

public abstract class ImageLoader {
    public static void loadImage(WeakReference weakReference, ImageView imageView, String str, float f) {
        try {
            if (weakReference == null || weakReference.get() == null) {
                Activity activity = ContextHolder.getCurrentActivity();
                // Destroyed activities are skipped because Glide.with rejects them; any other
                // failure is swallowed below.
                if (activity != null && !activity.isDestroyed()) {
                    // thumbnail(f) first shows the same image scaled by that fraction, for example
                    // 0.1f for a tenth-size preview.
                    Glide.with(activity).load(str).thumbnail(f).into(imageView);
                }
            } else if (!((Activity) weakReference.get()).isDestroyed()) {
                Glide.with((Activity) weakReference.get()).load(str).thumbnail(f).into(imageView);
            }
        } catch (Exception e) {
            e.getMessage();
            int value = AdConstants.value;
        }
    }
}
