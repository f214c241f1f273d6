/*
 * Serializable request body holding a path, a Long offset and two Boolean flags, without methods.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DenoisePushRequestBody(
    val path : String,
    val offset : Long,
    val haveEarphone : Boolean,
    val needVolume : Boolean
): BaseModel() {

}
