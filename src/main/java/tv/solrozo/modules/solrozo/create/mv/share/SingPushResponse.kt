/*
 * Serializable model whose only field, video_id, is read from the key of the same name.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SingPushResponse(val video_id : Int) : BaseModel()
