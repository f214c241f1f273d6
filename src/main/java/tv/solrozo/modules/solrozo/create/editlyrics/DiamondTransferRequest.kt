package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Takes no arguments. Every instance sends a default DiamondTransferRequestBody.
 */
class DiamondTransferRequest :
    HttpRequest(
        host = ApiEnvironment.getApiBaseUrl(),
        path = "solrozo/diamond/transfer",
        body = DiamondTransferRequestBody(),
    )
