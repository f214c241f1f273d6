/*
 * Serializable search request body: face_type and shape must be given, while last_id defaults to 0
 * and limit to 50.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneFaceSearchRequestBody(val face_type: List<Int>,val last_id:Int=0, val limit: Int = 50, val shape: Int): BaseModel()
