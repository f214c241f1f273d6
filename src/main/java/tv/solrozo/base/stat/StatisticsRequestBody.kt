/*
 * Serializable body pairing an event type with its parameter string, sent by StatisticsRequest.
 */
package tv.solrozo.base.stat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class StatisticsRequestBody(
    val event_type: String,
    val param: String
) : BaseModel()
