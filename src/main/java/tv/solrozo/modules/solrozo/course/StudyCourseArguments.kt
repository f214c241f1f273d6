/*
 * Serializable argument type that declares no fields of its own beyond what BaseArguments
 * supplies.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class StudyCourseArguments() : BaseArguments() {
}
