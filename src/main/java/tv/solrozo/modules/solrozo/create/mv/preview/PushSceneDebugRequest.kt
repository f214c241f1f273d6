/*
 * Builds a debug request to the pushScene endpoint on the primary host.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Arguments pass in order into one body; only extra may be null.
 */
class PushSceneDebugRequest(path: String, front_md5: String, tail_md5: String, compress_md5: String, compress_tail_md5: String, original_path: String, extra: String?) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/pushScene/debug",
    body = PushSceneDebugRequestBody(path, front_md5, tail_md5, compress_md5,  compress_tail_md5, original_path, extra)
)
