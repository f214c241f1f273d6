/*
 * Serializable screen arguments: a video URI, scene info, and a minimum crop duration that
 * defaults to 3.0.
 */
package tv.solrozo.modules.solrozo.scene

import android.net.Uri
import kotlinx.serialization.Serializable
import tv.solrozo.base.UriSerializer
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UploadCropVideoArguments(
    @Serializable(UriSerializer::class)
    val videoUri: Uri,
    val sceneInfo: UploadSceneInfo,
    val minCropDuration: Double = 3.0
) : BaseArguments()
