/*
 * Request to the scene category list path on the primary host; other arguments are null except 60.
 */
package tv.solrozo.modules.solrozo.create.face;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 从后台拉取数字人场景分类列表
 */
public final class SceneCategoryListRequest extends HttpRequest {
    public SceneCategoryListRequest() {
        super(HttpConfig.primaryHost(), "solrozo/scene/category/info/list", null, null, null, null,60,null);
    }
}
