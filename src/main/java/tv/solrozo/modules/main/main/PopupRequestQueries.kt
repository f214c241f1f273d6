/*
 * Serializable query holding one integer position, required since it has no default.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PopupRequestQueries(
    val position: Int,
): BaseModel()
