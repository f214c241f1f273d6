/*
 * Serializable screen arguments carrying a scene id and its two optional starting tags.
 */
package tv.solrozo.components.ui.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ModifyTagArguments(val sceneId: Int, val tag1: String?, val tag2: String?) : BaseArguments()
