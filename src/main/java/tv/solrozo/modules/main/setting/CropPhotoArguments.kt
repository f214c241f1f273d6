/*
 * Serializable screen arguments carrying an image Uri, target size and crop ratio.
 */
package tv.solrozo.modules.main.setting

import android.net.Uri
import kotlinx.serialization.Serializable
import tv.solrozo.base.UriSerializer
import tv.solrozo.base.screen.BaseArguments

/**
 * Uri uses UriSerializer, since android.net.Uri has no built-in kotlinx serializer.
 */
@Serializable
class CropPhotoArguments(
    @Serializable(with = UriSerializer::class)
    val uri: Uri,
    val width: Int,
    val height: Int,
    val cropRatio: Double,
) : BaseArguments()
