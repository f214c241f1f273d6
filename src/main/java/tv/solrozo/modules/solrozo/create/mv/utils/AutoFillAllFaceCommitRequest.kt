/*
 * Builds a request that sends an AutoFillAllFaceRequestBody as its body to the karaoke host's
 * autofill/all/face/commit path, using the same body type as the plain commit request.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AutoFillAllFaceCommitRequest(body: AutoFillAllFaceRequestBody) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/autofill/all/face/commit",
    body = body,
)
