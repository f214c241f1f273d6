/*
 * Serializable screen arguments that carry the optional female and male face ids forward.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChoseFaceWorkArguments(val female_face_id: Int?, val male_face_id: Int?) : BaseArguments()
