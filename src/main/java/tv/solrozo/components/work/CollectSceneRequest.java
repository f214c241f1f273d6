/*
 * POST to solrozo/scene/collect on the secondary host with a CollectSceneRequestBody for sceneId;
 * CancelCollectSceneRequest differs from it only in its path.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 收藏场景
 */
public final class CollectSceneRequest extends HttpRequest {
    public CollectSceneRequest(final int sceneId) {
        super(HttpConfig.secondaryHost(), "solrozo/scene/collect",
                null, null, new CollectSceneRequestBody(sceneId), HTTPMethod.POST, 12, null);
    }
}
