/*
 * Serializable response that wraps a list of SceneCategory entries.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FaceMaterialTypeResponse(

    val categories: List<SceneCategory>

) : BaseModel()
