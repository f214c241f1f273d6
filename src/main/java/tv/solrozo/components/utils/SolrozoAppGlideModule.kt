/*
 * Glide's app-wide configuration module, found through the GlideModule annotation, which caps the
 * in-memory resource cache and keeps default components.
 */
package tv.solrozo.components.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@GlideModule
@Suppress("unused")
class SolrozoAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 限制内存缓存为20M
        builder.setMemoryCache(LruResourceCache(20 * 1024 * 1024))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Only the default registration runs, and no components are added.
        super.registerComponents(context, glide, registry)
    }

}
