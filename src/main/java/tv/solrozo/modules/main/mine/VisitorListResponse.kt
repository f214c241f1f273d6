/*
 * Serializable response that wraps the visitor entries under the visitor key.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VisitorListResponse(val visitor: List<VisitorListResponseItem>): BaseModel() {
  
}
