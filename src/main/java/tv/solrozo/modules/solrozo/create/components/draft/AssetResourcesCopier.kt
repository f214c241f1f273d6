/*
 * Copies the bundled resources/local asset directory into local storage on the application's
 * thread pool and publishes progress through a shared state. prepare skips the copy when it is
 * already done, and startCopy sets Preparing before queuing the work.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.solrozo.SolrozoSettings
import app.storage2.StorageDirs

object AssetResourcesCopier {

    var state = CopyAssetResourcesState.None
        private set

    private fun copyAssets(settings: SolrozoSettings) {
        try {
            val application = BaseApplication.instance
            FileUtils.copyAssetDir(application.assets, "resources/local", StorageDirs.getLocalDir(), true)
            state = CopyAssetResourcesState.Succeed
            // Recorded only after a successful copy, so a failed copy runs again on the next
            // prepare.
            settings.createResourceVersion = 3
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            state = CopyAssetResourcesState.Failed
        }
    }

    fun prepare(settings: SolrozoSettings) {
        // Copies when the stored version is below 3 or in debug builds. A stored version of 3
        // outside debug reports Succeed at once.
        if (settings.createResourceVersion < 3 || BaseApplication.instance.debug) {
            startCopy(settings)
        } else {
            state = CopyAssetResourcesState.Succeed
        }
    }

    fun startCopy(settings: SolrozoSettings) {
        state = CopyAssetResourcesState.Preparing
        BaseApplication.instance.threadPoolExecutor.execute { this@AssetResourcesCopier.copyAssets(settings) }
    }
}
