/*
 * Serializable response that wraps a list of Banner entries under the key value.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetBannerListResponse(val value: List<Banner>) : BaseModel()
