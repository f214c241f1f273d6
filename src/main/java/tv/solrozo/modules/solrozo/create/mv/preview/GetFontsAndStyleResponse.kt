/*
 * Serializable response bundling font families, styles, and text and border color lists.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Both color lists reuse TextColorModel, so text and border entries share one shape.
 */
@Serializable
class GetFontsAndStyleResponse(
    val family: List<FamilyModel>,
    val style: List<StyleModel>,
    val text: List<TextColorModel>,
    val border: List<TextColorModel>
) : BaseModel()
