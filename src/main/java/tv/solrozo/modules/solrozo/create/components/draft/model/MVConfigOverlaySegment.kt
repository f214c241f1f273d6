/*
 * Serializable model holding a list of overlay segment files and a nullable template, neither with
 * a default.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable

@Serializable
class MVConfigOverlaySegment(
    val files: List<MVConfigOverlaySegmentFile>,
    val template: MVConfigTemplate?,
) : tv.solrozo.base.BaseModel()
