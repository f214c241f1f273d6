package tv.solrozo.modules.solrozo.create.choosematerial.collection;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Despite its name, this is a request. Only sceneId is sent, wrapped in CollectRequestBody.
 */
public final class CollectListRequestBody extends HttpRequest {

    public final String sceneId;

    public final int type;

    public CollectListRequestBody(String sceneId, int type) {
        super(HttpConfig.secondaryHost(), "solrozo/scene/mine/collected", null, null, new CollectRequestBody(sceneId), null, 44, null);
        this.sceneId = sceneId;
        // type is never sent; it stays on this object for whoever handles the response.
        this.type = type;
    }

	public final int getType()
	{
		return type;
	}
}
