/*
 * Builds a request that sends an AutoFillAllFaceRequestBody as its body to the karaoke host's
 * autofill/all/commit path.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AutoFillAllCommitRequest(body: AutoFillAllFaceRequestBody) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/autofill/all/commit",
    body = body,
)
