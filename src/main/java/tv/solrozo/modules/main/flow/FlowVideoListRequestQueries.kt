/*
 * Serializable query for the video list request, holding only a nullable seq.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowVideoListRequestQueries(val seq: String?) : BaseModel()
