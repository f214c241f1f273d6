/*
 * Serializable model holding a content subject's title and path strings.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowItemContentSubject(
    val title: String,
    val path: String,
) : BaseModel()
