/*
 * Serializable request body with a numeric type, an image string and the feedback text.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FeedbackRequestBody(val type: Int, val feedback_image: String, val feedback_content: String) :
    BaseModel()
