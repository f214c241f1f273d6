/*
 * Serializable definition option with a type, texts, an optional amount (null by default) and a
 * VIP flag.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DefinitionInfo(
    val type: Int,
    val desc: String,
    val title: String,
    val amount: Int? = null,
    val need_vip: Boolean
): BaseModel()
