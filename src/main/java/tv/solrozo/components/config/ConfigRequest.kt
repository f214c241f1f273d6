package tv.solrozo.components.config

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 拉取远程配置
 */
class ConfigRequest : HttpRequest(HttpConfig.primaryHost(), "solrozo/config")
