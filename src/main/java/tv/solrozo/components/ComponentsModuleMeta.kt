package tv.solrozo.components

import media.ComponentsSettings
import tv.solrozo.base.ModuleConfig
import tv.solrozo.components.ui.h5.DismissH5PopupCommand
import tv.solrozo.components.ui.h5.GetH5StatusBarHeightCommand
import tv.solrozo.components.ui.h5.GetH5TokenCommand
import tv.solrozo.components.ui.h5.GetVersionCommand
import tv.solrozo.components.ui.h5.H5BackCommand
import tv.solrozo.components.ui.h5.H5CloseCommand
import tv.solrozo.components.ui.h5.H5Fragment
import tv.solrozo.components.ui.h5.H5GiveFlowerCommand
import tv.solrozo.components.ui.h5.H5LoginCommand
import tv.solrozo.components.ui.h5.H5OpenRootCommand
import tv.solrozo.components.ui.h5.H5ShareCommand
import tv.solrozo.components.ui.h5.RefreshH5Command
import tv.solrozo.components.ui.h5.ShowH5PopupCommand
import tv.solrozo.libraries.navigation.Router
import kotlin.reflect.KClass

/**
 * Declares this module's name, route prefix, local directory, settings name, and its config and
 * settings classes.
 */
object ComponentsModuleMeta : ModuleConfig() {
    override val name: String = "components"
    override val prefix: String = "/components"
    override val localDirName: String = "components"
    override val settingName: String = "ComponentsSettings"
    override val configType: KClass<*> = ComponentsConfig::class
    override val settingsType: KClass<*> = ComponentsSettings::class

    /**
     * Every H5 target is registered under a path from buildPagePath and also under a literal /main
     * alias.
     */
    override fun registerRoute(router: Router) {
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5"), H5Fragment::class)
            // The alias is a fixed string, not built through buildPagePath.
            router.addRoute("/main/h5", H5Fragment::class)
        }
        with(ComponentsModule) {
            // Repeated in each block below: one instance goes on the built path, then a second
            // instance is bound to the alias and to that same built path again, so the built path
            // is added twice.
            router.addRoute(buildPagePath("/h5/get_version"), GetVersionCommand())
            val path = buildPagePath("/h5/get_version")
            GetVersionCommand().run {
                router.addRoute("/main/h5/get_version", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/get_token"), GetH5TokenCommand())
            val path = buildPagePath("/h5/get_token")
            GetH5TokenCommand().run {
                router.addRoute("/main/h5/get_token", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/login"), H5LoginCommand())
            val path = buildPagePath("/h5/login")
            H5LoginCommand().run {
                // This alias is /main/login, without the /h5 segment the other command aliases
                // carry.
                router.addRoute("/main/login", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/share"), H5ShareCommand())
            val path = buildPagePath("/h5/share")
            H5ShareCommand().run {
                // Alias is /main/share, not /main/h5/share.
                router.addRoute("/main/share", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/close"), H5CloseCommand())
            val path = buildPagePath("/h5/close")
            H5CloseCommand().run {
                router.addRoute("/main/h5/close", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/open_root"), H5OpenRootCommand())
            val path = buildPagePath("/h5/open_root")
            H5OpenRootCommand().run {
                router.addRoute("/main/h5/open_root", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/dismiss"), DismissH5PopupCommand())
            val path = buildPagePath("/h5/dismiss")
            DismissH5PopupCommand().run {
                router.addRoute("/main/h5/dismiss", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/show_h5_popup"), ShowH5PopupCommand())
            val path = buildPagePath("/h5/show_h5_popup")
            ShowH5PopupCommand().run {
                // Alias is /main/show_h5_popup, also without the /h5 segment.
                router.addRoute("/main/show_h5_popup", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/refresh"), RefreshH5Command())
            val path = buildPagePath("/h5/refresh")
            RefreshH5Command().run {
                router.addRoute("/main/h5/refresh", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/get_status_bar_height"), GetH5StatusBarHeightCommand())
            val path = buildPagePath("/h5/get_status_bar_height")
            GetH5StatusBarHeightCommand().run {
                router.addRoute("/main/h5/get_status_bar_height", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/back"), H5BackCommand())
            val path = buildPagePath("/h5/back")
            H5BackCommand().run {
                router.addRoute("/main/h5/back", this)
                router.addRoute(path, this)
            }
        }
        with(ComponentsModule) {
            router.addRoute(buildPagePath("/h5/give_flower"), H5GiveFlowerCommand())
            val path = buildPagePath("/h5/give_flower")
            H5GiveFlowerCommand().run {
                router.addRoute("/main/h5/give_flower", this)
                router.addRoute(path, this)
            }
        }
    }
}
