/*
 * Builds a GET for the face render task list on the secondary host, with no headers, queries or
 * body set.
 */
package tv.solrozo.modules.main.front;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取人脸任务列表请求
 */
public final class FaceTaskListRequest extends HttpRequest {

    public FaceTaskListRequest() {
        super(HttpConfig.secondaryHost(), "solrozo/mv/render/face/task/list", null, null, null, HTTPMethod.GET);
    }
}
