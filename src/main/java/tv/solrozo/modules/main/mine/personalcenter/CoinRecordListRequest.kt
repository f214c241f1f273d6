package tv.solrozo.modules.main.mine.personalcenter

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * <p>
 * 获取金币收支信息请求
 * </p>
 */
class CoinRecordListRequest(page: Int) :
    HttpRequest(
        HttpConfig.primaryHost(),
        "solrozo/queryCoinRecordList",
        queries = QueryCoinRecordListRequestQueries(page)
    ) {
}
