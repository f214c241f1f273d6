/*
 * Per-file options: decoding requires flip, while a missing scale stays null.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigFileOptionsInfo(
  val flip: Boolean,
  val scale: Double? = null,
) : BaseModel()
