/*
 * Serializable model holding the data for an upgrade popup; only is_have is mutable after
 * construction.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

/**
 * Fields with defaults may be missing from serialized input; scheme and delay_duration then stay
 * null.
 */
@Serializable
class ShowUpgradePopupParam(
    val id: Int,
    val type: Int,
    val name: String,
    val desc: String = "",
    val medal_url: String,
    val obtain_medal_url: String = "",
    var is_have: Boolean = false,
    val scheme: String? = null,
    val delay_duration: Long? = null,
) : BaseModel()
