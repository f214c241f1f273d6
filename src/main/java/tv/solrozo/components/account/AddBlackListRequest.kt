package tv.solrozo.components.account

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 把用户加入黑名单
 */
class AddBlackListRequest(userId: Int) : HttpRequest(HttpConfig.primaryHost(), "solrozo/user/blackList/add", body = BlackListRequestBody(userId))
