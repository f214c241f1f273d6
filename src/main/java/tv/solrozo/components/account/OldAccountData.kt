/*
 * Flat serializable account profile record; each property name is used as its serialized key.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The ten properties through visit_sum are required when decoding; from medal_url on, defaults
 * make them optional.
 */
@Serializable
class OldAccountData(
    val id: Int,
    val user_image: String,
    val user_name: String,
    val phone: String,
    val sex: Int,
    val region_id: String,
    val like_amount_sum: Int,
    val fans_sum: Int,
    val attention_sum: Int,
    val visit_sum: Int,
    val medal_url: String? = null,
    val grade: Int? = null,
    val is_vip: Boolean = false,
    val background_url: String? = null,
    val city_name: String? = null,
    val family_name: String? = null,
    val isSvip: Boolean = false,
    val vip_expire_time: Long? = null,
    val svip_expire_time: Long? = null,
) : BaseModel()
