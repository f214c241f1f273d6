package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/*
* 谁看过我
* */
public final class VisitorListRequest extends HttpRequest {

    public final int page;

    /**
     * Asks for 50 per page with a fixed third query value of 1.
     */
    public VisitorListRequest(int page) {
        super(
                ApiEnvironment.primaryHost(),
                "solrozo/visitor",
                null,
                new VisitorListRequestQueries(page, 50, 1)
        );
        // Keeps the page so the caller can tell which page a response answers.
        this.page = page;
    }

    public final int getPage() {
        return page;
    }
}
