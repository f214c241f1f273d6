/*
 * Serializable parameter giving a content URI string, an item id and the target width and height
 * for cover selection.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SelectCoverParam(
    val uri: String,
    val id: Int,
    val width: Int, val height: Int
                      ) : BaseModel()
