/*
 * Collects the settings used to build an image loader: caches, pools, executors and decode format,
 * each null until assigned.
 */
package app.ads2;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.image.glide.load.DecodeFormat;

import java.util.concurrent.ExecutorService;

public final class GlideBuilder
{

	public final Context context;

	public EngineBuilder.DiskCacheFactory diskCacheFactory;

	public BitmapPool bitmapPool;

	public MemoryCache memoryCache;

	public ExecutorService diskExecutor;

	public ExecutorService sourceExecutor;

	public BitmapPool2 arrayPool;

	public DecodeFormat decodeFormat;

	public GlideBuilder( final Context context )
	{
		// Keeps the application context so the builder holds no shorter-lived context such as an
		// Activity.
		this.context = context.getApplicationContext();
	}

}
