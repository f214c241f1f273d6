package tv.solrozo.modules.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.ReportModel

/**
 * Description: 首页配置模型
 */
@Serializable
class MainConfig(
    val login: ConfigLogin = ConfigLogin(),
    val wechat_QR: String = "http://cdn.app.example/official/wechat3.jpg",
    val is_show_ad: Boolean = false,
    val karaoke_auditor_qr: String = "https://cdn.app.example/official/karaoke/create_room_qr.jpeg", // 创建K歌房间提示二维码
    val report_list: List<ReportModel> = listOf(ReportModel("作品涉黄", 1), ReportModel("骚扰其他用户", 2), ReportModel("涉嫌广告和诈骗", 3)), // 举报列表
    val buy_vip_need_agreement: Boolean = false, // 是否需要先同意协议才能购买VIP
    var system_warning_text: String = "", // 系统警报
    val flower_activity: FlowerActivityModel? = null, // 鲜花活动
    var is_show_faceswap: Boolean = false, // 显示一键换脸
    var auto_fill_styles: List<AutoFillStyle>? = null,
    var high_functions: HighFunction? = null,
    var show_ai_logo: Boolean? = true
):BaseModel()
