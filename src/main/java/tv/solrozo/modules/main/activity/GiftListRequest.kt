/*
 * Builds the paged request for the gift list, sending the page number as query.
 */
package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class GiftListRequest(page: Int) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/gift/list",
    queries = PageQuery(page)
)
