package tv.solrozo.components.account

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 把用户移出黑名单
 */
class RemoveBlackListRequest(userId: Int) : HttpRequest(HttpConfig.primaryHost(), "solrozo/user/blackList/remove", body = BlackListRequestBody(userId))
