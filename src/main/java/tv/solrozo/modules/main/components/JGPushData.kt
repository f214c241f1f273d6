/*
 * Serializable cache model for the push client id that registerPush saves.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class JGPushData(
    val cid: String,
) : BaseModel()
