/*
 * Describes the HTTP request that posts a diamond transfer to the primary host, with a default
 * empty-constructed body.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class DiamondTransferRequest :
    HttpRequest(
        host = HttpConfig.primaryHost(),
        path = "solrozo/diamond/transfer",
        body = DiamondTransferRequestBody(),
    )
