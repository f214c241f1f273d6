/*
 * Copies the bundled resources/local asset directory into local storage on a worker thread and
 * publishes progress through state, which DraftCheckResourceWorker reads. ensureResources is the
 * entry point. With a stored version of at least 3 outside debug, it marks success at once.
 * Otherwise startCopy sets Preparing before queuing the copy, so the state already reads Preparing
 * while the task waits.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.storage2.StorageDirs
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.solrozo.SolrozoSettings

object CopyAssetResourcesManager {
    var state: CopyAssetResourcesState = CopyAssetResourcesState.None
        private set

    fun copyAssetsInBackground(settings: SolrozoSettings) {
        try {
            val assetManager = BaseApplication.instance.assets
            FileUtils.copyAssetDir(
                assetManager,
                "resources/local",
                StorageDirs.getLocalDir(),
                true,
            )
            // Reached only if the copy did not throw, and the version is saved only then, so a
            // failed copy runs again on the next ensureResources call.
            state = CopyAssetResourcesState.Succeed
            // Version of the bundled local resources
            settings.createResourceVersion = 3
        } catch (e: Throwable) {
            e.printStackTrace()
            state = CopyAssetResourcesState.Failed
        }
    }

    fun ensureResources(settings: SolrozoSettings) {
        if (settings.createResourceVersion >= 3 && !BaseApplication.instance.debug) {
            state = CopyAssetResourcesState.Succeed
        } else {
            startCopy(settings)
        }
    }

    fun startCopy(settings: SolrozoSettings) {
        state = CopyAssetResourcesState.Preparing
        val threadPoolExecutor = BaseApplication.instance.threadPoolExecutor
        threadPoolExecutor.execute {
            copyAssetsInBackground(settings)
        }
    }
}
