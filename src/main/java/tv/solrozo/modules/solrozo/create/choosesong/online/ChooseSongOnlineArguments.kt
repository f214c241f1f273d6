/*
 * Serializable arguments class that adds no properties to BaseArguments.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseSongOnlineArguments : BaseArguments()
