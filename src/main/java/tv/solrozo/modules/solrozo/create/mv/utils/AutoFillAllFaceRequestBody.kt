/*
 * Serializable request body that pairs a mutable list of lyrics entries and a required shape with
 * nullable face ids, face durations, fill duration and tag values.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigLyricsInfo

@Serializable
class AutoFillAllFaceRequestBody(
    val lyrics_list: MutableList<MVConfigLyricsInfo>,
    val shape: Int,
    val female_face_duration: Int?,
    val female_face_id: Int?,
    val male_face_duration: Int?,
    val male_face_id: Int?,
    val fill_duration: Int?,

    val multi_face_duration: Int?,
    val tag: Int?
): BaseModel()
