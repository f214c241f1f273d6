package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 功能  ：徽章类
 */
@Serializable
class  UserHonourResponseMedalListInfo(
    val  title:String, //标题
    val list:List<PersonalResponseMedalInfo>, //徽章集合

):BaseModel()
