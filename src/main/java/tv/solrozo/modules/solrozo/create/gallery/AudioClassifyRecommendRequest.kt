package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 获取某个分类的推荐歌曲。
 */
class AudioClassifyRecommendRequest(val categoryId: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/classify/recommend",
    body = GallerySongRecommendRequestBody(categoryId = categoryId),
)
