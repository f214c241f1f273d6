/*
 * Describes a GET to solrozo/scene/category/tags on the secondary host, with null queries and null
 * body and the extra int 28.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class SceneCategoryTagsRequest extends HttpRequest {

    public SceneCategoryTagsRequest() {
        super(HttpConfig.secondaryHost(), "solrozo/scene/category/tags", null, null, null, HTTPMethod.GET, 28, null);
    }
}
