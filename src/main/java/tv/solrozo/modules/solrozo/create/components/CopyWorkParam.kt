/*
 * Serializable parameter naming the work to copy and whether to edit it.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CopyWorkParam(
    val id: Int,
    val edit: Boolean,
) : BaseModel()
