/*
 * Fonts and styles request; unlike most requests here it targets the secondary host, other
 * arguments null except 60.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取所有的字体样式
 */
public final class RendererFontsStyleRequest extends HttpRequest {
    public RendererFontsStyleRequest() {
        super(HttpConfig.secondaryHost(), "solrozo/getRendererFontsAndStyle", null, null, null, null,60,null);
    }
}
