/*
 * Hooks app lifecycle callbacks: on app creation it registers how scenes are opened, and on
 * context attach it repairs the work directory, prepares assets from settings, then posts the
 * download task, in that order.
 */
package tv.solrozo.modules.solrozo

import android.app.Activity
import android.app.Application
import android.content.Context
import app.storage2.StorageDirs
import tv.solrozo.base.BaseAppModule
import tv.solrozo.components.ui.video.player.WorkMaterialArguments
import tv.solrozo.components.ui.video.player.WorkMaterialFragment
import tv.solrozo.components.work.SceneManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.solrozo.create.components.draft.AssetResourcesCopier

object SolrozoModule : BaseAppModule<SolrozoSettings, SolrozoConfig>() {

    override fun onActivityAttached(activity: Activity) {

    }

    override fun onAppInit(application: Application) {

    }

    override fun onAppCreated(application: Application) {
        // Opens WorkMaterialFragment with the scene's id, title, cover and user; the safe call
        // makes a null navigator a no-op.
        SceneManager.sceneOpenCallback = { navigator, id, title, cover, user ->
            navigator?.openWithArguments(
                WorkMaterialFragment::class.java,
                WorkMaterialArguments(id, title, cover, user)
            )
        }
    }

    override fun onAttachContext(context: Context) {
        StorageDirs.repairWorkDir()

        AssetResourcesCopier.prepare(settings)

        WorkManager.postDownloadTask()
    }

    override fun onVersionChanged(oldVersionCode: Int, versionCode: Int) {

    }
}
