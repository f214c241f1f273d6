/*
 * Font settings with border, shadow offsets and a resource; no field has a default, so decoding
 * needs all six.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigFont(
  val font: String,
  val size: Double,
  val border_width: Double,
  val shadow_offset_width: Double,
  val shadow_offset_height: Double,
  val resource: MVConfigTemplateResource,
) : BaseModel()
