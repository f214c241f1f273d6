/*
 * Holds app-wide settings for kotlinx.serialization decoding: nested agreement, qiniu, cos and
 * path sections, review and httpdns flags, flower_list, a URL whitelist and the main fragment
 * choice. Each property has a default, so input lacking a key decodes to that value.
 */
package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Only the httpdns and speech flags are var, so they alone can change after decoding.
 */
@Serializable
class BaseConfig(
    val agreement: BaseConfigAgreement = BaseConfigAgreement(),
    val qiniu_config: BaseConfigQiniu = BaseConfigQiniu(),
    val cos_config: BaseConfigCos = BaseConfigCos(),
    val path: GetConfigResponsePath = GetConfigResponsePath(),
    val is_review_mode: Boolean = false, //是否处于审核模式
    var http_dns_user_homepage: Boolean = false, //个人介绍是否开启httpdns
    var http_dns_other: Boolean = false, //其他情况是否开启httpdns
    var user_speech_tts: Boolean = false,//个人是否开通文字转语音
    val flower_list: List<Int> = listOf(1, 20, 99),
    val url_white_list: List<String> = listOf(
        "http://test.app.example",
        "https://test.app.example",
        "https://api.app.example",
        "http://api.app.example",
        "https://api2.app.example",
        "http://api2.app.example",
        "https://cdn.app.example",
        "http://cdn.app.example"
    ),
    val main_fragment_type: String? = null, //主页面显示哪个fragment
    val main_fragment_param: String? = null // 附加参数
) :
    BaseModel()
