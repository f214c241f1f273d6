/*
 * Sends categoryId in a CourseListRequestBody to solrozo/course/list on the primary host; being an
 * Integer, it may be null.
 */
package tv.solrozo.modules.solrozo.course;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class CourseListRequest extends HttpRequest {

    public CourseListRequest(Integer categoryId) {
        super(HttpConfig.primaryHost(), "solrozo/course/list", null, null, new CourseListRequestBody(categoryId), null, 44, null);
    }
}
