/*
 * Serializable body pairing the search text with a song_tag list of strings.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchRecommendRequestBody(
  val text: String,
  val song_tag: List<String>,
) : BaseModel()
