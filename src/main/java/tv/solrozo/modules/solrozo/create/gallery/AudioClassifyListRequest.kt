package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 请求指定分类下的音频列表。
 */
class AudioClassifyListRequest(
    categoryId: Int,
    val pageNum: Int,
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/classify/list",
    body = GallerySongRequestBody(
        categoryId = categoryId,
        pageNum = pageNum,
    ),
)
