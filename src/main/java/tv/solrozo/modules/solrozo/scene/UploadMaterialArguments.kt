/*
 * Serializable BaseArguments that carry one UploadSceneInfo, so the whole scene record travels as
 * a single value.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UploadMaterialArguments(val sceneInfo: UploadSceneInfo) : BaseArguments()
