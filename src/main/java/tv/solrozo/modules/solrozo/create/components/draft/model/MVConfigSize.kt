/*
 * Serializable width and height pair, stored as doubles, for a draft config.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigSize(
    val w: Double,
    val h: Double,
) : BaseModel()
