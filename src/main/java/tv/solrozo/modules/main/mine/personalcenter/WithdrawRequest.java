/*
 * Builds a POST request to the secondary host that submits a withdrawal. The amount is sent in the
 * body and is also kept in the public amount field.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class WithdrawRequest extends HttpRequest {
  public final Integer amount;

  public WithdrawRequest(Integer num) {
    super(HttpConfig.secondaryHost(), "main/coin/take_money", null, null, new WithdrawalRequestBody(num), HTTPMethod.POST);
    this.amount = num;
  }
}
