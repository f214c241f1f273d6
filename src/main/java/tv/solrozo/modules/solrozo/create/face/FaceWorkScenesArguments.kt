/*
 * Serializable screen arguments that carry a work id, two optional face ids and a scene response
 * that can be replaced after construction.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class FaceWorkScenesArguments(
    val  workId: Int,
    private val female_face_id: Int?,
    private val male_face_id: Int?,
    var faceScene: GetFaceSceneResponse?,
) : BaseArguments() {

    /**
     * Gives read-only access to the private id, which may be null.
     */
    fun getFemale_face_id(): Int? {
        return female_face_id
    }

    fun getMale_face_id(): Int? {
        return male_face_id
    }
}
