/*
 * Builds a GET request to the primary host for the coin withdrawal coupon, sending no query
 * parameters and no body.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetCoinWithdrawCouponRequest extends HttpRequest {
    public GetCoinWithdrawCouponRequest() {
        super(HttpConfig.primaryHost(), "solrozo/queryCoinWithdrawCoupon", null, null, null, HTTPMethod.GET);
    }
}
