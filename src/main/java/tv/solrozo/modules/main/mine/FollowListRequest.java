/*
 * Same shape as the fan list request but on the hold list path: a GET on the primary host querying
 * the current account id, the page and a fixed 50.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.account.Account;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.components.account.AccountManager;

/**
 * 关注列表请求
 */
public final class FollowListRequest extends HttpRequest {

    public final int page;

    public FollowListRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/holdlist",
                null,
                new FollowListQueries(
                        currentAccountId(),
                        page,
                        50
                ), null, HTTPMethod.GET
        );
        // The page is assigned only after super returns, since fields cannot be set before the
        // superclass constructor runs.
        this.page = page;
    }

    /** 当前登录账号的id，未登录时为0 */
    private static int currentAccountId() {
        Account account = AccountManager.INSTANCE.currentAccount();
        return account != null ? account.getId() : 0;
    }

    public final int getPage() {
        return page;
    }
}
