/*
 * Registers app endpoints, indexes them by host and splits them into eager and lazy lists, then
 * passes each lifecycle event on to them. Every dispatch method walks the eager list first and the
 * lazy list second, each in registration order. initModules gives each BaseAppModule its settings
 * before onAppInit and onNavigationReady. applyRemoteConfig hands each BaseAppModule the part of a
 * JSON config stored under its host.
 */
package tv.solrozo

import android.app.Activity
import android.content.Context
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.AppEndpoint
import tv.solrozo.base.BaseAppModule
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.navigation.NavigationRouter

class ModuleManager {
    private val modulesByName = HashMap<String, AppEndpoint>()

    private val eagerModules = mutableListOf<AppEndpoint>()

    private val lazyModules = mutableListOf<AppEndpoint>()

    fun registerModule(module: AppEndpoint) {
        // A second endpoint with the same host replaces the first in this map, but both stay in
        // their lists and still receive every dispatch.
        modulesByName[module.host] = module
        if (module.isEager) {
            eagerModules.add(module)
        } else {
            lazyModules.add(module)
        }
    }

    fun getModule(name: String): AppEndpoint? = modulesByName[name]

    /**
     * The map itself is returned, so later registrations show through it.
     */
    fun getAllModules(): Map<String, AppEndpoint> = modulesByName

    fun dispatchActivity(activity: Activity) {
        // 先分发给必须初始化的模块
        eagerModules.forEach { module ->
            module.onActivityAttached(activity)
        }
        // 再分发给懒加载的模块
        lazyModules.forEach { module ->
            module.onActivityAttached(activity)
        }
    }

    fun initModules(
        application: BaseApplication,
        router: NavigationRouter,
    ) {
        // For each module, settings come first, then onAppInit, then onNavigationReady, and one
        // module finishes all three steps before the next one begins.
        eagerModules.forEach { module ->
            if (module is BaseAppModule<*, *>) { module.createSettings(application) }
            module.onAppInit(application)
            module.onNavigationReady(router)
        }
        lazyModules.forEach { module ->
            if (module is BaseAppModule<*, *>) { module.createSettings(application) }
            module.onAppInit(application)
            module.onNavigationReady(router)
        }
    }

    fun onApplicationCreate(application: BaseApplication) {
        eagerModules.forEach { module ->
            module.onAppCreated(application)
        }
        lazyModules.forEach { module ->
            module.onAppCreated(application)
        }
    }

    fun attachContext(context: Context) {
        eagerModules.forEach { module ->
            module.onAttachContext(context)
        }
        lazyModules.forEach { module ->
            module.onAttachContext(context)
        }
    }

    fun applyRemoteConfig(jsonObject: JsonObject) {
        eagerModules.forEach { module ->
            if (module is BaseAppModule<*, *>) {
                // A missing host, or a host mapped to a value that is not an object, yields an
                // empty object, so updateModel still runs for every BaseAppModule.
                val moduleConfig = jsonObject[module.host] as? JsonObject ?: JsonObject(HashMap())
                module.updateModel(moduleConfig)
            }
        }
        lazyModules.forEach { module ->
            if (module is BaseAppModule<*, *>) {
                val moduleConfig = jsonObject[module.host] as? JsonObject ?: JsonObject(HashMap())
                module.updateModel(moduleConfig)
            }
        }
    }

    fun dispatchVersionChanged(
        oldVersionCode: Int,
        versionCode: Int,
    ) {
        eagerModules.forEach { module ->
            module.onVersionChanged(
                oldVersionCode,
                versionCode,
            )
        }
        lazyModules.forEach { module ->
            module.onVersionChanged(
                oldVersionCode,
                versionCode,
            )
        }
    }
}
