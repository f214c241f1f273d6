/*
 * Serializable verify request body carrying only an md5 string.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneVerifyRequestBody(val md5: String) : BaseModel()
