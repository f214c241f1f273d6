package com.adsdk.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Drawable cache keyed by DrawableKey; entries are held through weak references.
 */
public final class DrawableCache {

    /**
     * A static map shared by every caller and not synchronized, so access should stay on one
     * thread; entries whose drawable was collected stay as keys until the next load or clearCache.
     */
    private static final Map<DrawableKey, WeakReference<Drawable>> drawableCache = new HashMap<>();

    /**
     * Load drawable with cache lookup and auto-caching.
     * Checks cache first, loads it on a cache miss, then caches result.
     */
    private static Drawable loadDrawable(Context context, DrawableKey drawableKey) {
        Drawable cachedDrawable = null;
        // A key can be present with a cleared reference, so the null check below covers both a
        // miss and a collected drawable.
        if (drawableCache.containsKey(drawableKey)) {
            WeakReference<Drawable> shapeDrawableRef = drawableCache.get(drawableKey);
            cachedDrawable = shapeDrawableRef.get();
        }

        if (cachedDrawable == null) {
            cachedDrawable = DrawableLoader.load(context, drawableKey);
            // A null load result is still stored, and the next call retries the load.
            drawableCache.put(drawableKey, new WeakReference<Drawable>(cachedDrawable));
        }

        return cachedDrawable;
    }

    /**
     * Clear entire drawable cache.
     */
    private static void clearCache() {
        drawableCache.clear();
    }

    /**
     * Load drawable from cache and set as view's background.
     */
    public static void applyBackground(View view, DrawableKey drawableKey) {
        // Null inputs leave the current background unchanged, as does a null drawable.
        if (view == null || drawableKey == null) {
            return;
        }

        Context context = view.getContext();
        Drawable backgroundDrawable = loadDrawable(context, drawableKey);
        if (backgroundDrawable != null) {
            view.setBackground(backgroundDrawable);
        }
    }
}
