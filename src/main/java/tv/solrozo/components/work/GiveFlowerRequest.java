/*
 * Request to solrozo/giveFlower on the primary host, packing userId, workId and flowerAmount into
 * one GiveFlowerRequestBody passed as the fifth argument.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 赠送鲜花
 */
public final class GiveFlowerRequest extends HttpRequest {
    public GiveFlowerRequest(final int userId, final int workId, final int flowerAmount) {
        super(HttpConfig.primaryHost(), "solrozo/giveFlower", null,
                null, new GiveFlowerRequestBody(userId, workId, flowerAmount), null, 44, null);
    }
}
