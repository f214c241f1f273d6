/*
 * Keeps the app's active configuration: a server-fetched Config that is cached through CacheWriter
 * and falls back to a default Config, plus a BaseConfig decoded from its "base" module. It also
 * reads raw key/value settings from UMRemoteConfig. loadConfig sets UMRemoteConfig's settings and
 * defaults and restores the cached Config. requestConfig replaces the Config from the network and
 * saves it, and resetConfig drops it. Any change to the Config re-derives baseConfig. The object
 * registers with EventBus when first used, so a login triggers refreshConfig.
 */
package tv.solrozo.components.config

import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import tv.solrozo.base.CacheWriter
import tv.solrozo.base.jsonFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.R

object ConfigManager {

    // 当前生效的远程配置
    private var currentConfig: Config? = null

    // 默认配置
    private val defaultConfig: Config = Config()

    val activeConfig: Config
        get() = currentConfig ?: defaultConfig

    /**
     * parseBaseConfig reads activeConfig, so defaultConfig must be declared above this line; at
     * this point currentConfig is still null.
     */
    var baseConfig: BaseConfig = parseBaseConfig()
        private set

    private fun parseBaseConfig(): BaseConfig = try {
        // A missing or non-object "base" module decodes as an empty object, and any decode error
        // yields a plain BaseConfig().
        jsonFormat.decodeFromJsonElement<BaseConfig>(activeConfig.modules["base"] as? JsonObject ?: JsonObject(mapOf()))
    } catch (e: Throwable) {
        BaseConfig()
    }

    init{
        //登录事件触发后要重新拉取配置
        EventBus.getDefault().register(this)
    }

    fun getConfigArray(key: String, defaultValue: Array<String>? = null):Array<String>{
        val remoteConfig = UMRemoteConfig.getInstance()
        // Items are not trimmed; only blank ones are dropped. For example, "a, ,b" gives
        // ["a","b"], while "a, b" gives ["a"," b"]. A null value becomes an empty array, which is
        // replaced by defaultValue when one is given.
        return (remoteConfig.getConfigValue(key) ?: "").trim().split(",").filter{
            return@filter it.trim() != ""
        }.toTypedArray().let{
            return@let if(it.isEmpty() && defaultValue != null){
                defaultValue
            }else{
                it
            }
        }
    }

    fun getConfigValue(key: String):String?{
        val remoteConfig = UMRemoteConfig.getInstance()
        return remoteConfig.getConfigValue(key)
    }

    fun loadConfig(){
        // 注册参数
        val umRemoteConfig = UMRemoteConfig.getInstance()
        umRemoteConfig.setConfigSettings(
            RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(true)
                .build()
        )
        umRemoteConfig.setDefaults(R.xml.components_cloud_config_params)

        this.currentConfig = CacheWriter.load(Config::class)
        this.baseConfig = parseBaseConfig()
    }


    fun refreshConfig(){
        NetworkManager.request(RefreshConfigRequest(), RefreshConfigResponse::class){
            runCatching {
                val res = it.getOrThrow().data
                // Only this one field is copied into the current baseConfig, and errors are
                // swallowed. The next parseBaseConfig call overwrites the change.
                this.baseConfig.user_speech_tts = res.user_speech_tts
            }
        }
    }

    fun requestConfig(callback: (ex: Throwable?) -> Unit){
        NetworkManager.request(ConfigRequest(), Config::class) {
            runCatching {
                val ret = it.getOrThrow()
                this.currentConfig = ret.data
                this.baseConfig = parseBaseConfig()
                currentConfig?.run {
                    CacheWriter.save(this)
                }
                callback(null)
            }.onFailure {
                callback(it)
            }
        }
    }

    fun resetConfig(){
        this.currentConfig = null
        this.baseConfig = parseBaseConfig()
    }


    /**
     * 拉取并应用最新配置
     * @param callback 配置更新完成回调（不论成功失败都会回调），参数与返回值相同

     * @return 返回值表示配置在调用的时候是否已经存在
     */
    fun updateConfig(callback: (ok: Boolean)->Unit): Boolean{
        // Both the return value and the callback report whether a Config existed before the
        // request, not whether the request succeeded.
        val useCachedConfig = currentConfig != null
        requestConfig {
            callback(useCachedConfig)
        }
        return useCachedConfig
    }

    /**
     * 登录事件触发后会重新拉取配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent){
        refreshConfig()
    }
}
