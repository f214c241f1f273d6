/*
 * Carries a single token string, decodable via kotlinx.serialization, as a BaseModel.
 */
package tv.solrozo.components.network

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Token has no default, so decoding fails when the field is absent.
 */
@Serializable
data class GetTokenResponse(
  val token: String
) : BaseModel()
