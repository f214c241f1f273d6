/*
 * Builds an HTTP request to the secondary host's work-describe submit path, sending the work id
 * inside a body object and passing no query object.
 */
package tv.solrozo.components.social;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/**
 * 提交作品描述请求
 */
public final class SubmitWorkDescribeRequest extends HttpRequest {
    public SubmitWorkDescribeRequest(int workId) {
        super(HttpConfig.secondaryHost(), "main/work/describe/submit", null, null, new GetWorkDescribeRequestBody(workId), null, 44, null);
    }
}
