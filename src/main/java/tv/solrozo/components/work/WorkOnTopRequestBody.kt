/*
 * Serializable request body pairing a work id with an on-top flag.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WorkOnTopRequestBody(val work_id: Int, val onTop: Boolean): BaseModel()
