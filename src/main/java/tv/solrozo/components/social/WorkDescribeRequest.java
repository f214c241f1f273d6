/*
 * Request to main/work/describe on the secondary host, passing a GetWorkDescribeRequestBody built
 * from workId as the fifth constructor argument with the constant 44.
 */
package tv.solrozo.components.social;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取作品的描述信息
 */
public final class WorkDescribeRequest extends HttpRequest {
    public WorkDescribeRequest(final int workId) {
        super(HttpConfig.secondaryHost(), "main/work/describe", null,
                null, new GetWorkDescribeRequestBody(workId), null, 44, null);
    }
}
