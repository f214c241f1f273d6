/*
 * Describes the components module to the framework: its name, route prefix, local directory,
 * settings name, and config and settings classes. It also registers the H5 page and its bridge
 * handlers with the navigation router. H5Fragment is the only class route. Each other handler is
 * an instance registered under a module path built by buildPageUrl and under a path starting with
 * /main. Every handler instance is created inside registerRoute.
 */
package tv.solrozo.components

import app.storage.CertPreferences
import tv.solrozo.base.ModuleDescriptor
import tv.solrozo.components.ui.h5.DismissH5PopupCommand
import tv.solrozo.components.ui.h5.H5StatusBarHeightWorker
import tv.solrozo.components.ui.h5.H5TokenWorker
import tv.solrozo.components.ui.h5.H5VersionWorker
import tv.solrozo.components.ui.h5.H5BackCommand
import tv.solrozo.components.ui.h5.H5CloseCommand
import tv.solrozo.components.ui.h5.H5Fragment
import tv.solrozo.components.ui.h5.H5GiveFlowerCommand
import tv.solrozo.components.ui.h5.H5LoginCommand
import tv.solrozo.components.ui.h5.H5OpenRootCommand
import tv.solrozo.components.ui.h5.H5ShareCommand
import tv.solrozo.components.ui.h5.H5RefreshWorker
import tv.solrozo.components.ui.h5.ShowH5PopupCommand
import tv.solrozo.libraries.navigation.NavigationRouter
import kotlin.reflect.KClass

object ComponentsModuleMeta : ModuleDescriptor() {
    override val name: String = "components"
    override val prefix: String = "/components"
    override val localDirName: String = "components"
    override val settingName: String = "ComponentsSettings"
    override val configType: KClass<*> = ComponentsConfig::class
    override val settingsType: KClass<*> = CertPreferences::class

    /**
     * Fills the given router. Each entry maps a path string to either a fragment class or a
     * handler instance.
     */
    override fun registerRoute(router: NavigationRouter) {
        // The with block makes ComponentsModule the nearest receiver for buildPageUrl, so the path
        // is built in that module's scope.
        with(ComponentsModule) {
            router.register(buildPageUrl("/h5"), H5Fragment::class)
            // This alias opens the same fragment class as the module path.
            router.register("/main/h5", H5Fragment::class)
        }
        with(ComponentsModule) {
            // The module path gets one instance here. The code below registers that path again
            // with a second instance, which also serves the /main alias. Every later block repeats
            // this pattern.
            router.register(buildPageUrl("/h5/get_version"), H5VersionWorker())
            val path = buildPageUrl("/h5/get_version")
            // Inside run, the new instance is this, so one object backs both the alias and the
            // module path.
            H5VersionWorker().run {
                router.register("/main/h5/get_version", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // Same pattern for the token worker, aliased at /main/h5/get_token.
            router.register(buildPageUrl("/h5/get_token"), H5TokenWorker())
            val path = buildPageUrl("/h5/get_token")
            H5TokenWorker().run {
                router.register("/main/h5/get_token", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // The login alias is /main/login and lacks the h5 segment that the module path
            // /h5/login has.
            router.register(buildPageUrl("/h5/login"), H5LoginCommand())
            val path = buildPageUrl("/h5/login")
            H5LoginCommand().run {
                router.register("/main/login", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // The share alias likewise drops h5 and becomes /main/share.
            router.register(buildPageUrl("/h5/share"), H5ShareCommand())
            val path = buildPageUrl("/h5/share")
            H5ShareCommand().run {
                router.register("/main/share", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // The close alias keeps the /main/h5 form.
            router.register(buildPageUrl("/h5/close"), H5CloseCommand())
            val path = buildPageUrl("/h5/close")
            H5CloseCommand().run {
                router.register("/main/h5/close", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            router.register(buildPageUrl("/h5/open_root"), H5OpenRootCommand())
            val path = buildPageUrl("/h5/open_root")
            H5OpenRootCommand().run {
                router.register("/main/h5/open_root", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // The dismiss command uses the short name dismiss in both the alias and the module
            // path.
            router.register(buildPageUrl("/h5/dismiss"), DismissH5PopupCommand())
            val path = buildPageUrl("/h5/dismiss")
            DismissH5PopupCommand().run {
                router.register("/main/h5/dismiss", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // The show-popup alias is /main/show_h5_popup, without the h5 segment, while the
            // module path keeps /h5/show_h5_popup.
            router.register(buildPageUrl("/h5/show_h5_popup"), ShowH5PopupCommand())
            val path = buildPageUrl("/h5/show_h5_popup")
            ShowH5PopupCommand().run {
                router.register("/main/show_h5_popup", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            router.register(buildPageUrl("/h5/refresh"), H5RefreshWorker())
            val path = buildPageUrl("/h5/refresh")
            H5RefreshWorker().run {
                router.register("/main/h5/refresh", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // The status bar height worker is aliased at /main/h5/get_status_bar_height.
            router.register(buildPageUrl("/h5/get_status_bar_height"), H5StatusBarHeightWorker())
            val path = buildPageUrl("/h5/get_status_bar_height")
            H5StatusBarHeightWorker().run {
                router.register("/main/h5/get_status_bar_height", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            router.register(buildPageUrl("/h5/back"), H5BackCommand())
            val path = buildPageUrl("/h5/back")
            H5BackCommand().run {
                router.register("/main/h5/back", this)
                router.register(path, this)
            }
        }
        with(ComponentsModule) {
            // This is the last registration. Its alias keeps /main/h5, as most handlers do, unlike
            // login, share and show_h5_popup.
            router.register(buildPageUrl("/h5/give_flower"), H5GiveFlowerCommand())
            val path = buildPageUrl("/h5/give_flower")
            H5GiveFlowerCommand().run {
                router.register("/main/h5/give_flower", this)
                router.register(path, this)
            }
        }
    }
}
