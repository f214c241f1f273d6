/*
 * Serializable search parameters: keywords, a paging offset, a limit that defaults to 50, and
 * shape.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneSearchRequestBody(
    val keywords: String,
    val offset: Int,
    val limit: Int = 50,
    val shape: Int,
) : BaseModel()
