package tv.solrozo.modules.main.components.work;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取作品场景
 */
public final class WorkSceneRequest extends HttpRequest {
    /**
     * Builds the "solrozo/obtainScene" request with the default HTTP config and the given work id
     * as query.
     */
    public WorkSceneRequest(int workId) {
        super(HttpConfig.primaryHost(), "solrozo/obtainScene", null, new GetWorkInfoRequestQueries(workId, 2), null, HTTPMethod.GET);
    }
}
