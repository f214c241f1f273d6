package tv.solrozo.modules.solrozo

import tv.solrozo.base.ModuleDescriptor
import tv.solrozo.components.ui.video.player.WorkMaterialFragment
import tv.solrozo.libraries.navigation.NavigationRouter
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportHelpFragment
import tv.solrozo.modules.solrozo.create.components.CheckResourceWorker
import tv.solrozo.modules.solrozo.create.components.CopyWorkWorker
import tv.solrozo.modules.solrozo.create.components.OpenAppWorker
import tv.solrozo.modules.solrozo.create.components.SelectCoverWorker
import tv.solrozo.modules.solrozo.create.components.draft.AssetResourcesGuard
import tv.solrozo.modules.solrozo.create.components.draft.CheckPendingDraftWorker
import tv.solrozo.modules.solrozo.create.components.draft.ClearDraftWorker
import tv.solrozo.modules.solrozo.create.components.draft.DeleteDraftWorker
import tv.solrozo.modules.solrozo.create.components.draft.OpenDraftWorker
import tv.solrozo.modules.solrozo.create.components.draft.OpenPendingDraftWorker
import tv.solrozo.modules.solrozo.create.face.ChoseFaceMaterialFragment
import tv.solrozo.modules.solrozo.create.face.ChoseFaceWorkFragment
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGalleryMaterialFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGallerySongFragment
import tv.solrozo.modules.solrozo.create.subtitle.ChoseWorkFragment
import tv.solrozo.modules.solrozo.scene.MyFaceMaterialFragment
import tv.solrozo.modules.solrozo.scene.MyMaterialFragment
import tv.solrozo.modules.solrozo.scene.UploadChooseMaterialFragment
import tv.solrozo.modules.solrozo.scene.UserFaceMaterialFragment
import tv.solrozo.modules.solrozo.scene.UserMaterialFragment

/**
 * Module descriptor for "solrozo": routes are registered under the module prefix through buildPath,
 * and some also under absolute "/create/..." paths so both forms resolve.
 */
object SolrozoModuleMeta : ModuleDescriptor() {

    override val name: String = "solrozo"
    override val prefix: String = "/solrozo"
    override val localDirName = "solrozo"
    override val settingsType get() = SolrozoSettings::class
    override val settingName: String = "SolrozoSettings"
    override val configType = SolrozoConfig::class

    /**
     * Registration order within each block matters only where the router keeps the last entry for
     * a path; each builder call below is repeated with the same path.
     */
    override fun registerRoute(router: NavigationRouter) {
        val m = SolrozoModule.instance
        with(router) {
            // The same fragment is reachable both through the module-prefixed path and the bare
            // "/create/mv/choose_song" path.
            register(m.buildPath("mv/choose_song"), ChooseSongFragment::class)
            register("/create/mv/choose_song", ChooseSongFragment::class)
            register(m.buildPath("choose_song_import_help"), ChooseSongImportHelpFragment::class)
            register("/create/choose_song_import_help", ChooseSongImportHelpFragment::class)
            register(m.buildPath("face/material"), ChoseFaceMaterialFragment::class)
            register(m.buildPath("face/choose_work"), ChoseFaceWorkFragment::class)
            register(m.buildPath("face/choose_clone"), CloneSelectFragment::class)
            register(m.buildPath("gallery/choose_material"), ChooseGalleryMaterialFragment::class)
            register(m.buildPath("gallery/choose_song"), ChooseGallerySongFragment::class)
            register(m.buildPath("subtitle/choose_work"), ChoseWorkFragment::class)
            register(m.buildPath("my_face_material"), MyFaceMaterialFragment::class)
            register(m.buildPath("my_material"), MyMaterialFragment::class)
            // This argument starts with a slash while its neighbours do not; the result depends on
            // how buildPath joins segments.
            register(m.buildPath("/upload_material"), UploadChooseMaterialFragment::class)
            register(m.buildPath("user_face_material"), UserFaceMaterialFragment::class)
            register(m.buildPath("user_material"), UserMaterialFragment::class)
            register(m.buildPath("scene/work_material"), WorkMaterialFragment::class)

            run {
                // A first worker instance is registered on the prefixed path, then b repeats that
                // same path with a second instance, so that path ends up with whichever
                // registration the router keeps.
                register(m.buildPath("/create/work/copy"), CopyWorkWorker())
                val b = m.buildPath("/create/work/copy")
                val path = "/create/work/copy"
                val worker = CopyWorkWorker()
                // One shared worker instance serves both the bare path and the prefixed path.
                register(path, worker)
                register(b, worker)
            }
            run {
                register(m.buildPath("/create/work/select_cover"), SelectCoverWorker())
                val b = m.buildPath("/create/work/select_cover")
                val path = "/create/work/select_cover"
                val worker = SelectCoverWorker()
                register(path, worker)
                register(b, worker)
            }
            run {
                register(m.buildPath("/create/work/open_app"), OpenAppWorker())
                val b = m.buildPath("/create/work/open_app")
                val path = "/create/work/open_app"
                val worker = OpenAppWorker()
                register(path, worker)
                register(b, worker)
            }
            run {
                register(m.buildPath("/create/check_resource"), CheckResourceWorker())
                val b = m.buildPath("/create/check_resource")
                val path = "/create/check_resource"
                val worker = CheckResourceWorker()
                register(path, worker)
                register(b, worker)
            }
            run {
                // Only the prefixed path is registered here; there is no bare
                // "/draft/check_pending" alias.
                register(m.buildPath("/draft/check_pending"), CheckPendingDraftWorker())
                val b = m.buildPath("/draft/check_pending")
                register(b, CheckPendingDraftWorker())
            }
            run {
                register(m.buildPath("/draft/open_pending"), OpenPendingDraftWorker())
                val b = m.buildPath("/draft/open_pending")
                register(b, OpenPendingDraftWorker())
            }
            run {
                // These draft blocks pass a path without a leading slash to buildPath, while the
                // bare alias is written with one.
                register(m.buildPath("create/draft/delete"), DeleteDraftWorker())
                val b = m.buildPath("create/draft/delete")
                val path = "/create/draft/delete"
                val worker = DeleteDraftWorker()
                register(path, worker)
                register(b, worker)
            }
            run {
                register(m.buildPath("create/draft/clear"), ClearDraftWorker())
                val b = m.buildPath("create/draft/clear")
                val path = "/create/draft/clear"
                val worker = ClearDraftWorker()
                register(path, worker)
                register(b, worker)
            }
            run {
                register(m.buildPath("create/draft/open"), OpenDraftWorker())
                val b = m.buildPath("create/draft/open")
                val path = "/create/draft/open"
                val worker = OpenDraftWorker()
                register(path, worker)
                register(b, worker)
            }
            run {
                // AssetResourcesGuard is registered twice on the same prefixed path with two
                // separate instances.
                register(m.buildPath("/check_resource"), AssetResourcesGuard())
                val b = m.buildPath("/check_resource")
                register(b, AssetResourcesGuard())
            }
        }
    }
}
