/*
 * Serializable module configuration that nests transcode, preview and create settings beside
 * agreement URLs and flags; every property has a default, so kotlinx deserialization falls back to
 * it when a field is absent.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SolrozoConfig(
    val transcode: Transcode = Transcode(),
    val preview: ConfigPreview = ConfigPreview(),
    val create: ConfigCreate = ConfigCreate(),
    val scene_upload_agreement: String = "https://api.vendor.example/agreement/scene_upload_agreement.html",
    val user_video_share_rule: String = "https://api.vendor.example/agreement/user_video_share_rule.html",
    val default_shape: Int = 1,
    val recording_disabled: Boolean = false,
    val material_tip_disabled: Boolean = false,
) : BaseModel()
