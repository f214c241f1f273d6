/*
 * Serializable result whose task_id string may be null in the payload.
 */
package tv.solrozo.components.social

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkDescribeSubmitResponse(val task_id: String?) : BaseModel()
