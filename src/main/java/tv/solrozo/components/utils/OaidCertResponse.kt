/*
 * Serializable response model carrying the certificate text returned by the server.
 */
package tv.solrozo.components.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
internal class OaidCertResponse(val cert: String) : BaseModel()
