/*
 * Request to solrozo/scene/is_collect on the secondary host with an IsCollectSceneBody; sceneId is
 * also kept in a public field after construction.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 检查场景是否被收藏
 */
public final class IsCollectSceneRequest extends HttpRequest {
    public final int sceneId;

    public IsCollectSceneRequest(final int sceneId) {
        super(HttpConfig.secondaryHost(), "solrozo/scene/is_collect", null,
                null, new IsCollectSceneBody(sceneId), null, 44, null);
        this.sceneId = sceneId;
    }
}
