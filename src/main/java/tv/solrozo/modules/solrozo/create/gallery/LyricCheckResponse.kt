/*
 * Serializable result in which is_pass falls back to false when it is absent from the input.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
class LyricCheckResponse(val is_pass: Boolean = false, val message: String?) : BaseModel()
