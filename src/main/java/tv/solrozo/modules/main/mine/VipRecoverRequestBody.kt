/*
 * Serializable request body whose only field, work_id, is also its serialized key.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VipRecoverRequestBody(val work_id: Int) : BaseModel()
