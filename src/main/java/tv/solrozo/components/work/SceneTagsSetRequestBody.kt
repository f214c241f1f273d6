/*
 * Serializable request body carrying a scene id and its tag list.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneTagsSetRequestBody(val id: Int, val tags: Array<String>): BaseModel()
