/*
 * Serializable query model carrying the paging cursor seq, which may be null.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyFaceSceneRequestQueries(val seq: String?) : BaseModel()
