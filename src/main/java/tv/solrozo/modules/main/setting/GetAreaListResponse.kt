/*
 * Serializable response carrying the area list as CityModel entries.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetAreaListResponse(val list: List<CityModel>) : BaseModel()
