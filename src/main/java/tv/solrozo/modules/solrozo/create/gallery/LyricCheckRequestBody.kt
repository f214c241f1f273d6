/*
 * Serializable model that wraps a single text string.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
class LyricCheckRequestBody(val text: String) : BaseModel()
