package tv.solrozo.components

import android.app.Activity
import android.app.Application
import android.content.Context
import com.kwai.auth.KwaiAuthAPI
import storage.FilePathBuilder
import media.ComponentsSettings
import tv.solrozo.base.BaseAppModule
import tv.solrozo.components.ui.video.ExoPlayerView
import java.io.File

internal object ComponentsModule : BaseAppModule<ComponentsSettings, ComponentsConfig>() {
    /**
     * Points ExoPlayerView at a single exo_cache.mp4 in the cache directory, then initializes Kwai
     * auth with the application.
     */
    override fun onAppCreate(application: Application) {
        val cacheFile = File(FilePathBuilder.cacheDir(), "exo_cache.mp4")
        ExoPlayerView.setCacheFile(cacheFile)
        KwaiAuthAPI.init(application)
    }

    /**
     * The remaining lifecycle hooks do nothing for this module.
     */
    override fun onAppAttach(application: Application) {}

    override fun onContextAttached(context: Context) {}

    override fun onActivityAttached(activity: Activity) {}

    override fun onPageResult(oldVersionCode: Int, versionCode: Int) {}
}
