/*
 * A serializable arguments type that adds no fields beyond BaseArguments.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MVChooseTemplateArguments : BaseArguments()
