/*
 * Serializable result whose describe text may be null in the payload.
 */
package tv.solrozo.components.social

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkDescribeResponse(val describe: String?) : BaseModel()
