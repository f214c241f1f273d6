package tv.solrozo.modules.solrozo.scene

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 我的换脸素材，seq 为分页标记（首页传空）
 */
class MyFaceSceneRequest(seq: String?) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/scene/mine/face",
    queries = MyFaceSceneRequestQueries(seq)
)
