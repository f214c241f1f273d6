package tv.solrozo.components.account

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 查询与用户之间是否有拉黑关系
 */
class BlackListRelationRequest(userId: Int) : HttpRequest(HttpConfig.primaryHost(), "solrozo/user/blackList/relation", body = GetBlackListRelationRequestBody(userId))
