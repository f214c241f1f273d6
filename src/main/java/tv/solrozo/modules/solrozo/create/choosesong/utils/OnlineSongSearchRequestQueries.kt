/*
 * Bundles a name, a nullable artist, start, limit and type into one serializable model.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OnlineSongSearchRequestQueries(
    val name: String,
    val artist: String?,
    val start: Int,
    val limit: Int,
    val type: Int,
) : BaseModel()
