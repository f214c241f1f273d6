/*
 * Serializable family template holding a preview picture, a template path and its resources. It
 * can also resolve where the template's JSON is cached locally under the resources directory.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import java.io.File
import kotlinx.serialization.Serializable
import tv.solrozo.libraries.utils.ensureDirectory
import app.storage2.StorageDirs
import tv.solrozo.base.BaseModel
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplateResource
import tv.solrozo.base.FileNameBuilder

/**
 * 家族模板
 */
@Serializable
class FamilyModel(
    val previewPic: String,
    val templatePath: String,
    val resource: List<MVConfigTemplateResource> = emptyList()
): BaseModel() {
    /**
     * 获取模板的本地缓存文件，并确保其父目录存在
     */
    fun getLocalPath(): File = File(StorageDirs.getResourcesDir(), FileNameBuilder.buildPath("family_template", MD5Utils.stringMd5(templatePath), "json")).also {
        // The file name comes from the MD5 of templatePath. Only the parent directory is created
        // here, not the file.
        it.parentFile?.ensureDirectory()
    }
}
