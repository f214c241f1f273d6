/*
 * Serializable album segment that pairs one fixed template with a file list that can be changed in
 * place.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigAlbumSegment(
    // 相册配置的文件
    val files: MutableList<MVConfigSegmentFile>,
    // 相册配置的模版
    val template: MVConfigTemplate

) : BaseModel()
