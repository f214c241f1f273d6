/*
 * Serializable search suggestion entry with an id, display text and optional icon.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchRecommendItem(
  val id: Int,
  val content: String,
  val icon: String? = null,
) : BaseModel()
