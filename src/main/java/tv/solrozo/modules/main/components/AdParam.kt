/*
 * Serializable ad parameters; position defaults to 0 when absent from input.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class AdParam(
    val ad_id: Int,
    val position: Int = 0
) : BaseModel()
