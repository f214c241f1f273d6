/*
 * Creates a web page implementation through a class lookup and forwards activity lifecycle calls
 * to it. initWebManager returns at once for a null webView. Otherwise it asks ClassLoaderRegistry
 * for a class resolved from "WebManager" and builds it with the public no-arg constructor, falling
 * back to a bundled WebManager when the class is null or construction fails. It then hands the
 * activity, title bar, web view, progress bar and url to the instance. onActivityResult, resume,
 * pause and destroy act only once webInterface is set, and destroy clears it again.
 */
package ad.mobile;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import cj.mobile.adsdk.lib.helper.imp.WebManager;
import cj.mobile.adsdk.lib.helper.interfaces.WebInterface;
import cj.mobile.fw.widget.titlebar.PtgTitleBarWeb;
import cj.mobile.fw.widget.web.AdvancedWebView;

import java.lang.reflect.Constructor;

public final class WebHelper {


    public static final String EXTRA_URL = "url";

    public WebInterface webInterface;

    private void initWebManager(Activity activity, PtgTitleBarWeb ptgTitleBarWeb, AdvancedWebView webView, ProgressBar progressBar, String url) {
        if (webView == null) return;
        // Instantiates the loaded implementation class, falling back to the bundled WebManager
        ClassLoaderRegistry.get(ClassNameResolver.resolve("WebManager"), new LoadCallback() {
            @Override
            public final void onLoad(Object loaded) {
                Class<?> clazz = (Class<?>) loaded;
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        webInterface = (WebInterface) constructor.newInstance();
                    } else {
                        webInterface = new WebManager();
                    }
                } catch (Exception e) {
                    webInterface = new WebManager();
                }
                webInterface.it(activity, ptgTitleBarWeb, webView, progressBar, url);
            }
        });
    }


    private void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webInterface == null) return;
        webInterface.oAr(requestCode, resultCode, data);
    }

    private void resume() {
        if (webInterface == null) return;
        webInterface.oR();
    }

    private void pause() {
        if (webInterface == null) return;
        webInterface.oP();
    }

    private void destroy() {
        if (webInterface == null) return;
        webInterface.oDy();
        webInterface = null;
    }

    /**
     * Returns "" only when reading the extra throws, for example with a null intent. An intent
     * without the extra yields null, not "".
     */
    public static String getUrlFromIntent(Intent intent) {
        String url = "";
        try {
            url = intent.getStringExtra(EXTRA_URL);
        } catch (Exception e) {
        }
        return url;
    }
}
