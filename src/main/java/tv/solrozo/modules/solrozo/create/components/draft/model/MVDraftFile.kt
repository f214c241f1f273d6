/*
 * Holds one draft image's local path with optional logo, uploaded and compressed paths. MVDraft
 * reads logoPath and uploadLogoPath to find a logo.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
class MVDraftFile (
    /** 图片地址 */
    var path: String,
    /** LOGO图片地址 */
    var logoPath: String = "",
    /** 上传后的图片地址 */
    var uploadPath: String? = null,
    /** 上传后的LOGO图片地址 */
    var uploadLogoPath: String? = null,
    /** 压缩后文件地址 **/
    var compressPath: String? = null,
) : BaseModel()
