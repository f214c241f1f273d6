/*
 * Builds a request that sends an AutoFillAllRequestBody to the karaoke host's autofill/all path,
 * unlike the commit requests, which take the face body type.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AutoFillAllRequest(body: AutoFillAllRequestBody) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/autofill/all",
    body = body,
)
