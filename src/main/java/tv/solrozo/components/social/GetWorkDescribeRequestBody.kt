/*
 * Serializable request body that sends a single integer work_id.
 */
package tv.solrozo.components.social

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkDescribeRequestBody(
    val work_id: Int
) : BaseModel()
