/*
 * Serializable popup text whose title and desc must both be present and non-null.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PopupInfo(
    val title: String,
    val desc: String
): BaseModel()
