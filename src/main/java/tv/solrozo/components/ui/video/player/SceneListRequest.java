/*
 * Request to solrozo/sceneList on the primary host, passing SceneListQueries built from sceneId
 * and the fixed value 2.
 */
package tv.solrozo.components.ui.video.player;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获得场景内的视频列表
 */
public final class SceneListRequest extends HttpRequest {
    public SceneListRequest(final int sceneId) {
        super(HttpConfig.primaryHost(), "solrozo/sceneList", null,
                new SceneListQueries(sceneId, 2), null, null, 52, null);
    }
}
