package tv.solrozo.modules.main.mine.personalcenter

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * <p>
 * 获取我的获奖作品列表请求
 * </p>
 */
class MyAwardWorksRequest(val workType: ActivityWorkType) :
    HttpRequest(
        HttpConfig.primaryHost(),
        "solrozo/myAwardWorks",
        body = MyAwardWorksRequestBody(workType.value)
    ) {
}
