/*
 * Serializable response model holding one boolean flag, lyric_button_show.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LyricButtonResponse(
    val lyric_button_show: Boolean,
) : BaseModel()
