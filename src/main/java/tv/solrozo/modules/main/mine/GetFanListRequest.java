/*
 * Builds a GET request to the primary host for one page of the fan list, 50 entries per page, for
 * the signed-in account. The page number is also kept on the request so code that handles the
 * response can read it back.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.account.Account;
import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.components.account.AccountManager;

public final class GetFanListRequest extends HttpRequest {
  public final int page;

  public GetFanListRequest(int page) {
    // currentUserId must be static because it runs inside the super call, before any instance
    // field exists. It reads the account once, at construction, so a later account change does not
    // affect this request.
    super(HttpConfig.primaryHost(), "solrozo/fanslist", null, new FanListQueries(currentUserId(), page, 50), null, HTTPMethod.GET);
    this.page = page;
  }

  // Falls back to 0 when no account is signed in
  private static int currentUserId() {
    Account account = AccountManager.INSTANCE.currentAccount();
    return account != null ? account.getId() : 0;
  }

  public final int getPage() {
    return this.page;
  }
}
