package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 功能  ：用户荣誉类
 */
@Serializable
class  UserHonourResponse(
    val grade_medal:UserHonourResponseMedalListInfo,//等级勋章
    val mv_medal:UserHonourResponseMedalListInfo,//MV勋章
    val kg_medal:UserHonourResponseMedalListInfo,//演唱勋章
    val ranking_info:UserHonourRankingInfo,//个人排行信息
    val coin_list:List<ActivityRecordModel> = listOf(),//金币记录
    val activity_medal:ActivityMedal //活动勋章

):BaseModel()
