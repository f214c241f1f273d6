/*
 * Serializable temporary credentials: a session token, a secret ID and a secret key.
 */
package tv.solrozo.components.network

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
data class GetCosKeyResponseCredentials(
    val sessionToken: String,
    val tmpSecretId: String,
    val tmpSecretKey: String
) : BaseModel()
