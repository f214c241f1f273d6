/*
 * HTTP request to the karaoke host's fonts-and-style path, taking no arguments and sending no
 * query or body.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class FontsAndStyleRequest extends HttpRequest {
    public FontsAndStyleRequest() {
        super(HttpConfig.karaokeHost(), "solrozo/getRendererFontsAndStyle", null, null, null, null, 60, null);
    }
}
