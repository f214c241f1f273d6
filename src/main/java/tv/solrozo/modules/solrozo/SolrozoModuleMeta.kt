/*
 * Registers the solrozo module's pages and worker actions with a NavigationRouter and supplies the
 * name, prefix, directory, settings and config types that ModuleDescriptor reads. Fragment pages
 * are registered by class, and actions are registered as worker instances. Seven of the ten worker
 * blocks register one instance under the prefixed path, then a second instance shared by the bare
 * "/create/..." alias and that same prefixed path. The pending-draft workers and
 * AssetResourcesGuard register only the prefixed path, twice, each time with a new instance. Every
 * prefixed path comes from SolrozoModule.buildPageUrl.
 */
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
 * Module descriptor for "solrozo": routes are registered under the module prefix through buildPageUrl,
 * and some also under absolute "/create/..." paths so both forms resolve.
 */
object SolrozoModuleMeta : ModuleDescriptor() {

    override val name: String = "solrozo"
    override val prefix: String = "/solrozo"
    override val localDirName = "solrozo"
    /**
     * This is a getter, so the class reference is produced on every read, whereas configType is
     * stored once.
     */
    override val settingsType get() = SolrozoSettings::class
    /**
     * The string matches the simple name of SolrozoSettings.
     */
    override val settingName: String = "SolrozoSettings"
    override val configType = SolrozoConfig::class

    /**
     * Where the same path is registered twice, the order of calls in this method decides which
     * registration comes last.
     */
    override fun registerRoute(router: NavigationRouter) {
        val m = SolrozoModule
        with(router) {
            // The prefixed and absolute paths map to the same fragment class, so either URL opens
            // the same page.
            register(m.buildPageUrl("mv/choose_song"), ChooseSongFragment::class)
            register("/create/mv/choose_song", ChooseSongFragment::class)
            register(m.buildPageUrl("choose_song_import_help"), ChooseSongImportHelpFragment::class)
            register("/create/choose_song_import_help", ChooseSongImportHelpFragment::class)
            register(m.buildPageUrl("face/material"), ChoseFaceMaterialFragment::class)
            register(m.buildPageUrl("face/choose_work"), ChoseFaceWorkFragment::class)
            register(m.buildPageUrl("face/choose_clone"), CloneSelectFragment::class)
            register(m.buildPageUrl("gallery/choose_material"), ChooseGalleryMaterialFragment::class)
            register(m.buildPageUrl("gallery/choose_song"), ChooseGallerySongFragment::class)
            register(m.buildPageUrl("subtitle/choose_work"), ChoseWorkFragment::class)
            register(m.buildPageUrl("my_face_material"), MyFaceMaterialFragment::class)
            register(m.buildPageUrl("my_material"), MyMaterialFragment::class)
            // Unlike the other page routes here, this argument begins with a slash, so the result
            // depends on how buildPageUrl joins such paths.
            register(m.buildPageUrl("/upload_material"), UploadChooseMaterialFragment::class)
            register(m.buildPageUrl("user_face_material"), UserFaceMaterialFragment::class)
            register(m.buildPageUrl("user_material"), UserMaterialFragment::class)
            // This fragment comes from the shared video player components, but it is routed under
            // this module's scene path.
            register(m.buildPageUrl("scene/work_material"), WorkMaterialFragment::class)

            run {
                // A first worker instance is registered on the prefixed path, then prefixedPath
                // repeats that same path with a second instance, so that path ends up with
                // whichever registration the router keeps.
                register(m.buildPageUrl("/create/work/copy"), CopyWorkWorker())
                val prefixedPath = m.buildPageUrl("/create/work/copy")
                val path = "/create/work/copy"
                val worker = CopyWorkWorker()
                // The bare alias and the prefixed path get one shared worker object, so any state
                // it holds is seen through both routes.
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                register(m.buildPageUrl("/create/work/select_cover"), SelectCoverWorker())
                val prefixedPath = m.buildPageUrl("/create/work/select_cover")
                val path = "/create/work/select_cover"
                val worker = SelectCoverWorker()
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                register(m.buildPageUrl("/create/work/open_app"), OpenAppWorker())
                val prefixedPath = m.buildPageUrl("/create/work/open_app")
                val path = "/create/work/open_app"
                val worker = OpenAppWorker()
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                register(m.buildPageUrl("/create/check_resource"), CheckResourceWorker())
                val prefixedPath = m.buildPageUrl("/create/check_resource")
                val path = "/create/check_resource"
                val worker = CheckResourceWorker()
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                // There is no bare alias here; the prefixed path is registered twice, each time
                // with a separate instance.
                register(m.buildPageUrl("/draft/check_pending"), CheckPendingDraftWorker())
                val prefixedPath = m.buildPageUrl("/draft/check_pending")
                register(prefixedPath, CheckPendingDraftWorker())
            }
            run {
                register(m.buildPageUrl("/draft/open_pending"), OpenPendingDraftWorker())
                val prefixedPath = m.buildPageUrl("/draft/open_pending")
                register(prefixedPath, OpenPendingDraftWorker())
            }
            run {
                // These draft blocks pass a path without a leading slash to buildPageUrl, while the
                // bare alias is written with one.
                register(m.buildPageUrl("create/draft/delete"), DeleteDraftWorker())
                val prefixedPath = m.buildPageUrl("create/draft/delete")
                val path = "/create/draft/delete"
                val worker = DeleteDraftWorker()
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                register(m.buildPageUrl("create/draft/clear"), ClearDraftWorker())
                val prefixedPath = m.buildPageUrl("create/draft/clear")
                val path = "/create/draft/clear"
                val worker = ClearDraftWorker()
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                register(m.buildPageUrl("create/draft/open"), OpenDraftWorker())
                val prefixedPath = m.buildPageUrl("create/draft/open")
                val path = "/create/draft/open"
                val worker = OpenDraftWorker()
                register(path, worker)
                register(prefixedPath, worker)
            }
            run {
                // This guard uses "/check_resource" under the prefix, which is a different path
                // from the "/create/check_resource" used by CheckResourceWorker.
                register(m.buildPageUrl("/check_resource"), AssetResourcesGuard())
                val prefixedPath = m.buildPageUrl("/check_resource")
                register(prefixedPath, AssetResourcesGuard())
            }
        }
    }
}
