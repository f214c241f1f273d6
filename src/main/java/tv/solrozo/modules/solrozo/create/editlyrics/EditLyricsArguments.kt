/*
 * Serializable screen arguments extending BaseArguments, with no properties of their own.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class EditLyricsArguments() : BaseArguments()
