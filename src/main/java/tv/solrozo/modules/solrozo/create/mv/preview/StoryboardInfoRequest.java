/*
 * HTTP request to the primary host's storyboard info path; the id, an Integer that may be null,
 * and the color int go in the request body.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class StoryboardInfoRequest extends HttpRequest {
    public StoryboardInfoRequest(Integer id, int color) {
        super(HttpConfig.primaryHost(), "solrozo/mv/create/audio/storyboard/info", null, null, new GetStoryBoardInfoRequestBody(id, color), null, 44, null);
    }
}
