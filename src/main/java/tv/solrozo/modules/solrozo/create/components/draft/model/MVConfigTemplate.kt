package tv.solrozo.modules.solrozo.create.components.draft.model

import app.storage2.StorageDirs
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 渲染模板：横屏(template_h)、竖屏(template_v)、方形(template_s)三个模板文件和它们用到的资源
 */
@Serializable
class MVConfigTemplate(
    val id: Int,
    @SerialName("template_name") val name: String,
    @SerialName("update_time") val updateTime: Long,
    @SerialName("template_h") val normalVideoUrl: String,
    @SerialName("template_v") val shortVideoUrl: String,
    @SerialName("template_s") val squareVideoUrl: String,
    val resource: List<MVConfigTemplateResource> = emptyList(),
) : BaseModel() {
    val localPathH: File get() = StorageDirs.getCdnFile(normalVideoUrl)
    val localPathV: File get() = StorageDirs.getCdnFile(shortVideoUrl)
    val localPathS: File get() = StorageDirs.getCdnFile(squareVideoUrl)
}
