/*
 * Serializable request body carrying one draft's id under the key draft_id.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewriteStateQuery(
    val draft_id: Int,
) : BaseModel()
