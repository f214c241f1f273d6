/*
 * Decodes a response holding one boolean, relation, which must be present since it has no default.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetBlackListRelationResponse(val relation: Boolean) : BaseModel()
