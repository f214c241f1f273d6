/*
 * Serializable parameter model holding a single integer id, built on BaseModel.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SelectSongParam(
    val id: Int,
): BaseModel()
