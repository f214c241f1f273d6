package tv.solrozo.modules.solrozo.create.components;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.renderer.base.core.RenderContext;

/**
 * Request to the renderer host's "solrozo/equally" endpoint, sent with the id, scene type, both
 * flags and the current render context version as query parameters.
 */
public final class VideoEquallyRequest extends HttpRequest {
    public final boolean edit;
    public final boolean useSing;

    public VideoEquallyRequest(int id, int sceneType, boolean edit, boolean useSing) {
        // The trailing 52 is a bitmask telling the superclass which optional arguments were left
        // out, so their defaults apply; it has to match which positions are passed as null.
        super(HttpConfig.karaokeHost(), "solrozo/equally", null, new VideoEquallyRequestQueries(id, sceneType, edit, useSing, RenderContext.Companion.getVersion()), null, null, 52, null);
        this.edit = edit;
        this.useSing = useSing;
    }
}
