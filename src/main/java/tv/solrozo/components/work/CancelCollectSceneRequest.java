/*
 * POST to solrozo/scene/collect/cancel on the secondary host with a CollectSceneRequestBody for
 * sceneId, the same body type CollectSceneRequest sends to solrozo/scene/collect.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 取消收藏场景
 */
public final class CancelCollectSceneRequest extends HttpRequest {
    public CancelCollectSceneRequest(final int sceneId) {
        super(HttpConfig.secondaryHost(), "solrozo/scene/collect/cancel",
                null, null, new CollectSceneRequestBody(sceneId), HTTPMethod.POST, 12, null);
    }
}
