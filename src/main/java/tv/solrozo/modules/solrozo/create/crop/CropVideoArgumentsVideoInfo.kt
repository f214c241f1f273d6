/*
 * Serializable model carrying a video's Uri with its mutable duration, width and height.
 */
package tv.solrozo.modules.solrozo.create.crop

import android.net.Uri
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.UriSerializer

/**
 * The Uri field uses UriSerializer; duration, width and height fall back to zero when not given.
 */
@Serializable
class CropVideoArgumentsVideoInfo(@Serializable(with = UriSerializer::class) var uri: Uri, var duration: Double = 0.0, var width: Int = 0, var height: Int = 0) : BaseModel()
