/*
 * Collects the settings for an image loader, including caches, executors, decode format and a load
 * listener, all null until assigned.
 */
package ads;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.image.glide.load.DecodeFormat;

import java.util.concurrent.ExecutorService;

public final class ImageLoaderBuilder {
    public final Context context;
    public BitmapPool2 memoryCache;
    public BitmapPool bitmapPool;
    public DiskCacheFactory diskCacheFactory;
    public ExecutorService sourceExecutor;
    public ExecutorService diskCacheExecutor;
    public DecodeFormat decodeFormat;
    public LoadEvents.Listener listener;

    public ImageLoaderBuilder(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived Context
        // such as an Activity is not retained; a null argument throws here.
        this.context = context.getApplicationContext();
    }
}
