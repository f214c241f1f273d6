/*
 * App lifecycle hooks for the components module. Only app creation does work: it points the video
 * player cache at a path under the app cache directory and initialises Kwai auth.
 */
package tv.solrozo.components

import android.app.Activity
import android.app.Application
import android.content.Context
import com.kwai.auth.KwaiAuthAPI
import app.storage.CertPreferences
import tv.solrozo.base.BaseAppModule
import tv.solrozo.components.ui.video.ExoPlayerView
import java.io.File

internal object ComponentsModule : BaseAppModule<CertPreferences, ComponentsConfig>() {
    override fun onAppCreated(application: Application) {
        // The cache target is one file path under cacheDir, and it is handed to ExoPlayerView as
        // its cache location.
        val cacheFile = File(application.cacheDir, "exo_cache.mp4")
        ExoPlayerView.setCacheDirectory(cacheFile)
        KwaiAuthAPI.init(application)
    }

    /**
     * The remaining hooks are intentionally empty.
     */
    override fun onAppInit(application: Application) {}

    override fun onAttachContext(context: Context) {}

    override fun onActivityAttached(activity: Activity) {}

    override fun onVersionChanged(oldVersionCode: Int, versionCode: Int) {}
}
