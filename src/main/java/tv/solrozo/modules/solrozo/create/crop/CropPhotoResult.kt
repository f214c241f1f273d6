/*
 * Serializable screen result holding the media Uri, which UriSerializer encodes, plus optional
 * crop rectangle, material info, user data and rotation.
 */
package tv.solrozo.modules.solrozo.create.crop

import android.net.Uri
import kotlinx.serialization.Serializable
import tv.solrozo.base.UriSerializer
import tv.solrozo.base.screen.BaseResultData

/**
 * The rotation defaults to 0 when it is not passed.
 */
@Serializable
class CropPhotoResult(
    @Serializable(with = UriSerializer::class)
    var videoUri: Uri,
    var cropRect: CropPhotoArgumentsRect?,
    val materialInfo: CropPhotoArgumentsMaterialInfo?,
    val userData: Map<String, String>?,
    var rotate: Int = 0
) : BaseResultData()
