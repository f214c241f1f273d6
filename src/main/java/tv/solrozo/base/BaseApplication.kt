package tv.solrozo.base

import android.app.Application
import android.content.Intent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BaseApplication : Application() {

    abstract val baseUrl: String

    abstract val appName: String

    abstract val versionName: String

    abstract val appId: String

    abstract val versionCode: Int

    abstract val channel: String

    abstract val debug: Boolean

    abstract val modules: Array<AppEndpoint>

    /**
     * 初始化模块
     */
    abstract
    fun initModules()

    lateinit var threadPoolExecutor: ExecutorService

    /** 待消费的 URI。 */
    var pendingUri: android.net.Uri? = null

    /** 消费并清空待处理的 URI。 */
    fun consumePendingUri(): android.net.Uri? {
        // The URI is handed out once; later calls return null until pendingUri is set again.
        val uri = pendingUri
        pendingUri = null
        return uri
    }

    abstract val isDarkMode: Boolean

    abstract val isLoggedIn: Boolean

    abstract fun findModule(name: String): AppEndpoint?

    /**
     * True when the account needs no ads; false unless the app overrides it.
     */
    open val isAdFree: Boolean
        get() = false

    /** True when the create flow opens the preview before the lyrics screen; false unless the app overrides it. */
    open fun isPreviewFirst(): Boolean = false

    /** True when recordings are applied on the device instead of processed by the server; false unless overridden. */
    open fun isLocalMode(): Boolean = false

    /** True when works are always encoded by the server, whatever definition is chosen; false unless overridden. */
    open fun useServerEncoding(): Boolean = false

    /** True when sharing out of the app is restricted; false unless the app overrides it. */
    open fun isRestrictedMode(): Boolean = false

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏高度的像素值，如果无法获取资源则返回0
     */
    fun getStatusBarHeight() = resources.getIdentifier(
        "status_bar_height",
        "dimen",
        "android"
    ).let { resourceId -> 
        if (resourceId > 0) {
            resources.getDimensionPixelOffset(resourceId)
        } else 0
    }

    /**
     * 启动指定应用
     *
     * @param packageName 要启动的应用包名
     */
    fun launchApp(packageName: String) {
        // 获取指定应用的启动 Intent
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        // The intent is null when the package is missing or has no launcher activity, and then
        // nothing happens. NEW_TASK is required when starting from an Application context.
        if (launchIntent != null) {
            // 在新任务中启动，必要时重置该任务
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // 启动指定应用
            startActivity(launchIntent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // instance is set before initModules so modules can use BaseApplication.instance while
        // initializing. Reading it before onCreate throws.
        instance = this
        // 创建线程池
        threadPoolExecutor = Executors.newFixedThreadPool(10) { r ->
            Thread(r)
        }
        initModules()
    }

    companion object {
        lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstanceOrNull(): BaseApplication? = if (::instance.isInitialized) instance else null

        @Suppress("UNCHECKED_CAST")
        fun <T : BaseApplication> get(): T {
            // This is an unchecked cast, so a wrong T fails with ClassCastException at the caller.
            return instance as T
        }

    }
}
