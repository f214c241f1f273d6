package tv.solrozo.modules.solrozo.create.crop

import android.net.Uri
import kotlinx.serialization.Serializable
import tv.solrozo.base.UriSerializer
import tv.solrozo.base.screen.BaseArguments

/**
 * 图片裁剪页面；cropRect 为上次的裁剪区域（图片像素，未旋转），rotate 为顺时针 90 度的次数
 */
@Serializable
class CropPhotoArguments(
    @Serializable(with = UriSerializer::class)
    val uri: Uri,
    val cropRatio: Double,
    val width: Int,
    val height: Int,
    val rotate: Int = 0,
    var cropRect: CropPhotoArgumentsRect? = null,
    val materialInfo: CropPhotoArgumentsMaterialInfo? = null,
    val userData: Map<String, String>? = null
) : BaseArguments()
