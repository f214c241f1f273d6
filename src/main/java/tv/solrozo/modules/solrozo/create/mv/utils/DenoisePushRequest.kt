package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpRequest

/**
 * 提交降噪请求
 */
class DenoisePushRequest(
    videoPath: String,
    val durationMs: Long,
    val denoiseVocal: Boolean,
    val denoiseAccompaniment: Boolean,
) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/sing/denoise/push",
    method = HTTPMethod.PUT,
    body = DenoisePushRequestBody(
        videoPath,
        durationMs,
        denoiseVocal,
        denoiseAccompaniment,
    ),
)
