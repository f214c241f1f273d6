/*
 * Holds one diamond record as read from the list response. amount is a display string, and
 * current_amount is an integer balance.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyDiamondRecordModel(
    val id:Int,
    val user_id:Int,
    val type:Int,
    val amount:String,
    val current_amount:Int,
    val message:String,
    val time:String,
    val icon:String,
):BaseModel()
