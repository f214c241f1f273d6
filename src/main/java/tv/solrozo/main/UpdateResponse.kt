/*
 * Update check reply: availability, forced flag, message and APK URL.
 */
package tv.solrozo.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UpdateResponse(
    val url: String,
    val message: String,
    val update: Boolean,
    val coerce: Boolean
) : BaseModel()
