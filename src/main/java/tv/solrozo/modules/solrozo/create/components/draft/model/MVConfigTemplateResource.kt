package tv.solrozo.modules.solrozo.create.components.draft.model

import app.storage2.StorageDirs
import java.io.File
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 模板用到的资源（字体等）
 */
@Serializable
class MVConfigTemplateResource(
    val resource_path: String,
    val resource_md5: String? = null,
    val original_name: String? = null,
) : BaseModel() {
    val localPath: File get() = StorageDirs.getCdnFile(resource_path)
}
