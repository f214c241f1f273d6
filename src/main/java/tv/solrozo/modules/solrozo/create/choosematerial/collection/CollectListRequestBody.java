package tv.solrozo.modules.solrozo.create.choosematerial.collection;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Despite its name, this is a request. Only seq is sent, wrapped in CollectRequestBody.
 */
public final class CollectListRequestBody extends HttpRequest {

    public final String seq;

    public final int type;

    public CollectListRequestBody(String seq, int type) {
        super(HttpConfig.secondaryHost(), "solrozo/scene/mine/collected", null, null, new CollectRequestBody(seq), null, 44, null);
        this.seq = seq;
        // type is never sent; it stays on this object for whoever handles the response.
        this.type = type;
    }

	public final int getType()
	{
		return type;
	}
}
