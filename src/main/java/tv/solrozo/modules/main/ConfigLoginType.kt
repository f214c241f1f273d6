package tv.solrozo.modules.main

import kotlinx.serialization.Serializable

/**
 * How the login screen signs in, as the config names it.
 */
@Serializable
enum class ConfigLoginType {
    wechat,
    phone,
}
