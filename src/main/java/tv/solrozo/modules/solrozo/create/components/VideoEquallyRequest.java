package tv.solrozo.modules.solrozo.create.components;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.renderer.base.core.RenderContext;

/**
 * Request to the renderer host's "solrozo/equally" endpoint, sent with the paging window, both
 * flags and the current render context version as query parameters.
 */
public final class VideoEquallyRequest extends HttpRequest {
    public final boolean selectFile;
    public final boolean bitrateAutoSelection;

    public VideoEquallyRequest(int offset, int limit, boolean selectFile, boolean bitrateAutoSelection) {
        // The trailing 52 is a bitmask telling the superclass which optional arguments were left
        // out, so their defaults apply; it has to match which positions are passed as null.
        super(HttpConfig.karaokeHost(), "solrozo/equally", null, new VideoEquallyRequestQueries(offset, limit, selectFile, bitrateAutoSelection, RenderContext.Companion.getVersion()), null, null, 52, null);
        this.selectFile = selectFile;
        this.bitrateAutoSelection = bitrateAutoSelection;
    }
}
