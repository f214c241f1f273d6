/*
 * Keeps a registry of app modules by name and forwards lifecycle, activity, config and size
 * callbacks to them. Every dispatch walks the eager modules in registration order first, then the
 * deferred ones. Modules must be registered before any dispatch, since each dispatch reads the
 * lists as they stand when it is called.
 */
package tv.solrozo

import android.app.Activity
import android.content.Context
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.AppModule
import tv.solrozo.base.BaseAppModule
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.navigation.Router

class ModuleRegistry {
    /**
     * Name lookup only; dispatch order comes from the two lists below.
     */
    private val modulesById = HashMap<String, AppModule>()
    private val eagerModules = mutableListOf<AppModule>()
    private val deferredModules = mutableListOf<AppModule>()

    val modules: Map<String, AppModule>
        get() = modulesById

    fun registerModule(module: AppModule) {
        // A duplicate name replaces the map entry, but both modules stay in the lists and both
        // keep receiving callbacks.
        modulesById[module.name] = module
        if (module.isEager) {
            eagerModules.add(module)
        } else {
            deferredModules.add(module)
        }
    }

    fun getModule(name: String): AppModule? {
        return modulesById.get(name)
    }

    /**
     * eagerModules 先于 deferredModules 处理。
     */
    fun dispatchActivity(activity: Activity) {
        eagerModules.forEach {
            it.onActivity(activity)
        }
        deferredModules.forEach {
            it.onActivity(activity)
        }
    }

    /**
     * Each module finishes prepare (BaseAppModule only), onAppInit and registerRoutes before the
     * next module starts.
     */
    fun initModules(application: BaseApplication, router: Router) {
        eagerModules.forEach {
            (it as? BaseAppModule)?.prepare(application)
            it.onAppInit(application)
            it.registerRoutes(router)
        }
        deferredModules.forEach {
            (it as? BaseAppModule)?.prepare(application)
            it.onAppInit(application)
            it.registerRoutes(router)
        }
    }

    fun onApplicationCreate(application: BaseApplication) {
        eagerModules.forEach {
            it.onAppCreate(application)
        }
        deferredModules.forEach {
            it.onAppCreate(application)
        }
    }

    fun attachContext(context: Context) {
        eagerModules.forEach {
            it.onAttach(context)
        }
        deferredModules.forEach {
            it.onAttach(context)
        }
    }

    fun applyConfig(config: JsonObject) {
        eagerModules.forEach { module ->
            (module as? BaseAppModule)?.let {
                // A missing or non-object entry under the module's name becomes an empty
                // JsonObject, so applyModuleConfig always gets an object.
                it.applyModuleConfig(config[it.name] as? JsonObject ?: JsonObject(hashMapOf()))
            }
        }
        deferredModules.forEach { module ->
            (module as? BaseAppModule)?.let {
                it.applyModuleConfig(config[it.name] as? JsonObject ?: JsonObject(hashMapOf()))
            }
        }
    }

    /**
     * Sizes are passed through unchanged, in dp.
     */
    fun dispatchSizeChanged(widthDp: Int, heightDp: Int) {
        eagerModules.forEach { module ->
            module.onSizeChanged(widthDp, heightDp)
        }
        deferredModules.forEach { module ->
            module.onSizeChanged(widthDp, heightDp)
        }
    }
}
