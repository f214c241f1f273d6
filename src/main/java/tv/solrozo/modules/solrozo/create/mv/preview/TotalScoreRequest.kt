package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Description: 获取歌曲分数
 *
 **/
class TotalScoreRequest (body: GetSongScoreRequestBody) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "solrozo/mv/create/total_score",
    body = body
)
