/*
 * Serializable verify response holding one flag, exists.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneVerifyResponse(val exists: Boolean) : BaseModel()
