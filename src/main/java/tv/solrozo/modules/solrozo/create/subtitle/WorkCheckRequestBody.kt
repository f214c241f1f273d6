/*
 * Serializable request body that carries only the work_id of the work being checked.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WorkCheckRequestBody(val work_id: Int): BaseModel() {
}
