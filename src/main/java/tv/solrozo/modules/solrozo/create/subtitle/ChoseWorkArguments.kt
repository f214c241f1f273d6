/*
 * Serializable arguments for the work-picking screen, with no fields of their own.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChoseWorkArguments : BaseArguments() {
}
