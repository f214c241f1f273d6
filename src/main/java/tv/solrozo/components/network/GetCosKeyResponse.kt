/*
 * Serializable response that carries temporary credentials together with their start and expiry
 * times.
 */
package tv.solrozo.components.network

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
data class GetCosKeyResponse(
    val expiredTime: Long,
    val credentials: GetCosKeyResponseCredentials,
    val startTime: Long
) : BaseModel()
