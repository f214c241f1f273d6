/*
 * Serializable region entry; the city list nests entries, forming a tree.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Only code is required; absent fields decode to empty defaults.
 */
@Serializable
class CityModel(
    val code: String,
    val name: String = "",
    val province: String = "",
    val city: List<CityModel> = listOf(),
) : BaseModel()
