/*
 * A serializable model, built on BaseModel, that holds three string fields for a style.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class StyleModel(
    val previewPic: String,
    val text: String,
    val border: String
) : BaseModel()
