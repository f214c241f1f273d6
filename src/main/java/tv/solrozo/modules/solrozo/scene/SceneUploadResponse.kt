/*
 * Serializable upload response holding one integer id.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneUploadResponse(val id: Int) : BaseModel()
