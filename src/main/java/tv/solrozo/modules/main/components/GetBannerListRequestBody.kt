/*
 * Serializable model that carries a single integer type field and nothing else.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetBannerListRequestBody(val type: Int) : BaseModel()
