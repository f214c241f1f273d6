/*
 * Serializable record of one gift entry: sender, gift, amount, price, creation time and icon, plus
 * two nullable fields with defaults.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WorkGiftInfo(val user_id:Int,val user_image:String,val user_name:String,val amount:Int,val price:Int,val gift_id:Int,val gift_name:String,val create_time:Long,val gift_icon_url:String,val gift_svga_url:String?="",val join_work_id:Int? = 0) : BaseModel()
