/*
 * Gives each app module a ModuleDescriptor at construction time, and derives its routing, settings
 * and config from it. It first tries a Kotlin object named after the concrete class plus "Meta".
 * If that fails, it builds a descriptor from class-naming rules. scheme, host and basePath read
 * the descriptor on each access, and onNavigationReady hands route registration to it. model is
 * decoded from an empty JSON object at first and replaced by updateModel. settings stays unset
 * until createSettings is called with the Application.
 */
package tv.solrozo.base

import android.app.Application
import kotlinx.serialization.json.JsonObject
import tv.solrozo.libraries.navigation.NavigationRouter
import tv.solrozo.libraries.utils.PreferenceStore
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * 应用模块基类
 *
 * 特性：
 * - 自动搜索并加载同目录下的 {模块类名}Meta
 * - 自动创建应用设置 settings
 */
abstract class BaseAppModule<SettingsType : PreferenceStore, ConfigType : BaseModel> : AppEndpoint() {

    // 注册设置
    lateinit var settings: SettingsType

    // 模块元数据（自动搜索）
    val metaData: ModuleDescriptor

    // 配置管理
    var model: ConfigType

    /**
     * This runs in the base constructor, before subclass properties exist. this::class is still
     * the runtime subclass, so the Meta lookup sees the concrete module. Decoding an empty object
     * succeeds only if every config property has a default.
     */
    init {
        // 搜索 Meta 类
        metaData = findMetaData() ?: createDefaultMetaData()
        @Suppress("UNCHECKED_CAST")
        model = BaseModel.create(metaData.configType as KClass<ConfigType>, JsonObject(HashMap()))
    }

    // ==================== 路由配置 ====================

    override val scheme: String
        get() = metaData.localDirName

    /**
     * host and basePath mirror the descriptor's name and prefix, read fresh on each access.
     */
    override val host: String
        get() = metaData.name

    override val basePath: String
        get() = metaData.prefix

    /**
     * 搜索并加载 Meta 单例
     * 类名约定: {模块类全名}Meta
     * 必须在同目录下
     */
    fun findMetaData(): ModuleDescriptor? {
        return try {
            // Anonymous and local classes have no qualified name; they get null here and fall back
            // to the default descriptor.
            val className = this::class.qualifiedName ?: return null
            val metaClassName = "${className}Meta"
            // A missing Meta class throws here; the catch below turns that into null.
            val clazz = Class.forName(metaClassName)
            // 获取 Kotlin 单例的 INSTANCE 字段
            val instanceField = clazz.getDeclaredField("INSTANCE")
            // A Kotlin object keeps its singleton in a static INSTANCE field, so get(null) reads
            // it. An object of another type yields null through as?.
            instanceField.get(null) as? ModuleDescriptor
        } catch (e: Throwable) {
            // Any failure (no class, no INSTANCE field, access error) makes the caller use
            // createDefaultMetaData.
            null
        }
    }

    /**
     * 创建默认的 Meta 信息（如果未找到 Meta 类）
     */
    @Suppress("UNCHECKED_CAST")
    fun createDefaultMetaData(): ModuleDescriptor {
        val className = this::class.java.name
        // 去掉类名末尾的 6 个字符（"Module"）
        val moduleName = className.substring(0, className.length-6)
        val settingsName = "${moduleName}Settings"
        // Nothing catches here, so construction throws if neither the Meta class nor both the
        // Settings and Config classes exist.
        val settingsClass = Class.forName(settingsName).kotlin as KClass<SettingsType>
        val configClass = Class.forName("${moduleName}Config").kotlin as KClass<ConfigType>
        val routePrefix = "/${moduleName}"
        val scheme = moduleName.lowercase()

        return object  : ModuleDescriptor() {
            override val name: String
                get() = moduleName.lowercase()
            override val prefix: String
                get() = routePrefix
            override val localDirName: String
                get() = scheme
            override val settingsType: KClass<*>
                get() = settingsClass
            override val settingName: String
                get() = settingsName

            override val configType: KClass<*>
                get() = configClass

            // This descriptor registers no routes.
            override fun registerRoute(router: NavigationRouter) {

            }
        }
    }

    // ==================== 配置管理 ====================

    @Suppress("UNCHECKED_CAST")
    fun createSettings(application: Application) {


        // 创建设置实例（使用反射）
        val constructor = (metaData.settingsType as KClass<SettingsType>)
            .java
            .getDeclaredConstructor(
                Application::class.java,
                String::class.java
            )
        // The settings class must declare an (Application, String) constructor, or
        // getDeclaredConstructor throws. Reading settings before this call throws
        // UninitializedPropertyAccessException.
        settings = constructor.newInstance(application, metaData.settingName)
    }


    override fun onNavigationReady(router: NavigationRouter) {
        // Routes come only from the descriptor, so modules using the default descriptor add none.
        metaData.registerRoute(router)
    }

    @Suppress("UNCHECKED_CAST")
    open fun updateModel(jsonObject: JsonObject) {
        // The whole model is replaced, not merged, and decoding goes through jsonFormat, so
        // unknown keys are ignored.
        model = BaseModel.create(metaData.configType as KClass<ConfigType>, jsonObject)
    }

}
