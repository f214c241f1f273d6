/*
 * Builds a GET request to the secondary host for withdrawal information about a coin amount, which
 * is passed as a boxed Integer in the query.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetWithdrawInfoRequest extends HttpRequest {
    public GetWithdrawInfoRequest(Integer coin) {
        super(HttpConfig.secondaryHost(), "main/coin/take_money_info", null, new WithdrawRequestQueries(coin), null, HTTPMethod.GET);
    }
}
