package tv.solrozo.components.config

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 拉取登录用户的配置（文字转语音开关）
 */
class RefreshConfigRequest : HttpRequest(HttpConfig.primaryHost(), "solrozo/user/config")
