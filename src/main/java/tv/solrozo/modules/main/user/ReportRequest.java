/*
 * Builds a POST to the primary host's report path, sending type and target id in the body and also
 * keeping both as public fields.
 */
package tv.solrozo.modules.main.user;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 举报请求
 */
public final class ReportRequest extends HttpRequest {

    public final int type;
    public final int targetId;

    public ReportRequest(int type, int targetId) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/report",
                null,
                null,
                new ReportRequestBody(type, targetId), HTTPMethod.POST
        );
        this.type = type;
        this.targetId = targetId;
    }

    /**
     * 获取类型
     */
    public final int getType() {
        // Only type has a getter; targetId is read through its public field.
        return type;
    }
}
