/*
 * Request body naming a draft plus its sing flag, definition type, shape and renderer version,
 * serialized via kotlinx.serialization.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.base.core.RenderContext

@Serializable
class RenderWorkRequestBody @JvmOverloads constructor(
        val draft_id: Int,
        val sing: Boolean?,
        val definition_type: Int,
        val shape: Int,
        val render_version: String = RenderContext.version
) : BaseModel()
