/*
 * Builds a GET for the fan list on the primary host, querying the current account's id, the page
 * and a fixed 50, and keeps the page for later reads.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.account.Account;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.components.account.AccountManager;

/**
 * 粉丝列表请求
 */
public final class FanListRequest extends HttpRequest {

    public final int page;

    /**
     * currentAccountId is static because Java forbids instance method calls inside the super
     * argument list.
     */
    public FanListRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/fanslist",
                null,
                new FanListQueries(currentAccountId(), page, 50), null, HTTPMethod.GET
        );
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
