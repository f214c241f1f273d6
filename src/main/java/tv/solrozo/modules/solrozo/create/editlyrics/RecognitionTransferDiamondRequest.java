/*
 * Describes a POST to solrozo/recognition/transfer/diamond on the primary host; it sends no
 * queries and no body and passes the extra int 28.
 */
package tv.solrozo.modules.solrozo.create.editlyrics;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * @desc：钻石转移。
 */
public final class RecognitionTransferDiamondRequest extends HttpRequest {

    public RecognitionTransferDiamondRequest() {
        super(HttpConfig.primaryHost(), "solrozo/recognition/transfer/diamond", null, null, null, HTTPMethod.POST, 28, null);
    }
}
