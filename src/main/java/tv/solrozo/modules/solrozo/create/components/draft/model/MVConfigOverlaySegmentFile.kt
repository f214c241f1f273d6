/*
 * Serializable model pairing one segment file with a Double alpha value; neither field has a
 * default.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable

@Serializable
class MVConfigOverlaySegmentFile(
    val file: MVConfigSegmentFile,
    val alpha: Double,
) : tv.solrozo.base.BaseModel()
