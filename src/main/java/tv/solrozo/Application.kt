/*
 * Application subclass that runs the app's startup sequence. initModules hooks activity launching,
 * opens MMKV storage, builds settings and the channel name, registers every module from
 * ModuleRegistry with a ModuleManager, then starts modules right away unless the privacy dialog is
 * still pending. The settings and moduleManager fields are lateinit, so initModules must run
 * before onSplashCreated, findModule, modules or startModules. Launches go through
 * InstrumentationProxy, which forwards to the wrapped Instrumentation or drops them.
 */
package tv.solrozo

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import com.bytedance.hume.readapk.HumeSDK
import com.tencent.mmkv.MMKV
import com.tencent.vasdolly.helper.ChannelReaderUtil
import tv.solrozo.base.AppEndpoint
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.libraries.utils.ProcessUtils
import tv.solrozo.modules.main.components.JGPushManager

class Application : BaseApplication() {
  /**
   * Stays null until initChannel runs, so channel reports "Solrozo" before that.
   */
  private var channelName: String? = null

  lateinit var settings: AppSettings

  lateinit var moduleManager: ModuleManager

  /**
   * Held only in memory, so it is true again in every new process until a splash screen is
   * created.
   */
  private var firstLaunch = true

  fun onSplashCreated(activity: SplashActivity) {
    firstLaunch = false
    this.moduleManager.attachContext(activity)

    // Stored 40068 against the current 40069 dispatches (40068, 40069) to the modules and then
    // saves 40069, so the next launch skips the dispatch. Dispatch comes before the save so
    // modules see the old value.
    val stored = settings.versionCode
    val current = versionCode
    if (stored != current) {
      moduleManager.dispatchVersionChanged(stored, current)

      settings.versionCode = versionCode
    }
  }

  // Prefers the Hume channel, then the VasDolly channel, then the default one.
  fun initChannel() {
    // Empty defaults mean a null result or any Throwable from either SDK counts as no channel.
    var humeChannel = ""
    var vasDollyChannel = ""
    try {
      humeChannel = HumeSDK.getChannel(this) ?: ""
    } catch (e: Throwable) {
    }
    try {
      vasDollyChannel = ChannelReaderUtil.getChannel(this) ?: ""
    } catch (e: Throwable) {
    }
    // Hume "" and VasDolly "x" gives "x"; if both are empty, ChannelUtils decides.
    this.channelName =
      if (TextUtils.isEmpty(humeChannel)) { if (TextUtils.isEmpty(vasDollyChannel)) ChannelUtils.getChannel(this.applicationContext) else vasDollyChannel } else humeChannel
  }

  override val appName: String
    get() {
      // The string id is looked up by name at runtime; a missing name yields id 0, and getString
      // then throws Resources.NotFoundException.
      return resources.getString(resources.getIdentifier("app_name_main_album", "string", packageName))
    }

  override val appId: String
    get() = "tv.solrozo.album"

  override val channel: String
    get() = channelName ?: "Solrozo"

  override val debug: Boolean
    get() = false

  override val baseUrl: String
    get() = "Online"

  override fun findModule(name: String): AppEndpoint? {
    return this.moduleManager.getModule(name)
  }

  override val modules: Array<AppEndpoint>
    get() = this.moduleManager.getAllModules().values.toTypedArray<AppEndpoint>()

  override val versionCode: Int
    get() = 40069

  override val versionName: String
    get() = "1.3.1"

  override fun initModules() {
    // Runs first so activity starts made by the code that follows already pass through the proxy.
    hookInstrumentation()
    MMKV.initialize(this)

    JGPushManager.setCollectionAuth(this, false)

    this.settings = AppSettings(this)
    initChannel()

    ProcessUtils.setWebViewProcessSuffix(this)

    this.moduleManager = ModuleManager()
    // Every module is registered before initModules so each one is known when the modules are
    // initialised.
    for (module in ModuleRegistry.instance.getModules()) {
      this.moduleManager.registerModule(module)
    }

    AccountManager.loadSavedAccount()
    StatUtils.preInit(this)
    NetworkManager.init()
    this.moduleManager.initModules(this, ScreenRouter)
    // While the privacy dialog is still to be shown, startModules is not called here and is left
    // for a later call.
    if (!this.settings.showPrivacyDialog) {
      startModules()
    }
  }

  val isModuleEnabled: Boolean
    get() = true

  /**
   * Always true, since envName is a constant.
   */
  val isOnline: Boolean
    get() = envName == "Online"

  val envName: String
    get() = "Online"

  override val isDarkMode: Boolean
    get() = false

  override val isLoggedIn: Boolean
    get() = AccountManager.isLoggedIn()

  override val isAdFree: Boolean
    get() = AccountManager.hasPrivilege()

  fun isFirstLaunch(): Boolean {
    return this.firstLaunch
  }

  // Replaces the ActivityThread's Instrumentation with InstrumentationProxy.
  fun hookInstrumentation() {
    try {
      val activityThreadClazz = Class.forName("android.app.ActivityThread")
      val sCurrentActivityThreadField =
        activityThreadClazz.getDeclaredField("sCurrentActivityThread")
      sCurrentActivityThreadField.setAccessible(true)
      // The field is static, so it is read with a null receiver.
      val activityThread = sCurrentActivityThreadField.get(null)
      val mInstrumentationField = activityThreadClazz.getDeclaredField("mInstrumentation")
      mInstrumentationField.setAccessible(true)
      val mInstrumentation = mInstrumentationField.get(activityThread) as Instrumentation?
      mInstrumentationField.set(activityThread, InstrumentationProxy(mInstrumentation))
    } catch (e: ClassNotFoundException) {
      e.printStackTrace()
    } catch (e: NoSuchFieldException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    } catch (e: NullPointerException) {
      // No current ActivityThread (as under Robolectric): the stock Instrumentation stays.
      e.printStackTrace()
    }
  }

  // Falls back to the default config when loading fails.
  fun loadModules() {
    try {
      val manager = ConfigManager
      manager.loadConfig()
      // Any Throwable, including one from applyRemoteConfig, leads to a reset and a second apply.
      // That second apply is not guarded, so a failure there propagates.
      moduleManager.applyRemoteConfig(manager.activeConfig.modules)
    } catch (th: Throwable) {
      val manager = ConfigManager
      manager.resetConfig()
      moduleManager.applyRemoteConfig(manager.activeConfig.modules)
    }
  }

  fun startModules() {
    // Config is applied before stats and onApplicationCreate, so modules start with their remote
    // settings.
    loadModules()
    StatUtils.init(this)
    this.moduleManager.onApplicationCreate(this)
  }

  companion object {
    fun instance(): Application? {
      // Null when no instance exists; an instance of another type makes the cast throw.
      return BaseApplication.getInstanceOrNull() as Application?
    }
  }

  // Blocks activity starts whose scheme belongs to a quick app.
  class InstrumentationProxy(private val mInstrumentation: Instrumentation?) :
    Instrumentation() {
    override fun execStartActivity(
      who: Context?,
      contextThread: IBinder?,
      token: IBinder?,
      target: Activity?,
      intent: Intent,
      requestCode: Int,
      options: Bundle?
    ): ActivityResult? {
      try {
        val componentName = intent.getComponent()
        if (componentName != null) {
          "execStartActivity() >>> componentName:" + componentName.getClassName() + " packageName:" + componentName.getPackageName()
        }
        "execStartActivity() >>> who:" + who + " scheme:" + intent.scheme
        val scheme = intent.scheme
        if (TextUtils.isEmpty(scheme) || !(scheme!!.startsWith("hap") || scheme.startsWith(
            "hwfastapp"
          ) || scheme.startsWith("hiapp") || scheme.startsWith("hww") || scheme.startsWith("fastapp") || scheme.startsWith(
            "quickapp"
          ) || scheme.startsWith("brid"))
        ) {
          scheme.toString() + "--判断不是快应用"
          // Calls the hidden seven-argument method on the wrapped Instrumentation, not on this, so
          // the call does not re-enter this override. A null wrapped instance makes invoke throw,
          // which the catch turns into a dropped launch.
          return Instrumentation::class.java.getDeclaredMethod(
            "execStartActivity",
            *arrayOf<Class<*>?>(
              Context::class.java,
              IBinder::class.java,
              IBinder::class.java,
              Activity::class.java,
              Intent::class.java,
              Int::class.javaPrimitiveType,
              android.os.Bundle::class.java
            )
          )
            .invoke(
              this.mInstrumentation,
              who,
              contextThread,
              token,
              target,
              intent,
              requestCode,
              options
            ) as ActivityResult?
        }
        scheme.toString() + "--判断为快应用"
        // Returning without calling through means the activity is never started.
        return null
      } catch (e: Exception) {
        "报错打断：" + e.message.toString()
        // Any failure, including an exception thrown by the forwarded launch, also drops the start
        // silently.
        return null
      }
    }

    companion object {
      private const val TAG = "InstrumentationProxy"
    }
  }
}
