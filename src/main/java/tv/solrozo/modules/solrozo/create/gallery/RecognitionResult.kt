/*
 * Serializable result of a recognition task. Each field has a default, so keys missing from
 * decoded input fall back to zero, empty or null.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionResult(
    val user_id:Int = 0,
    val tencent_task_id:Long = 0,
    val state: Int = 0,
    val audio_path: String = "",
    val success_info: RecSuccessInfo? = null,
    val fail_info: FailInfo? = null
):BaseModel()
