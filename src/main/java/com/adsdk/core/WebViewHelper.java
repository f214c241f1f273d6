/*
 * Sets up, loads and tears down WebViews for ad content. configureWebView applies fixed settings,
 * installs a client that can serve resource requests from ResourceInterceptor using cacheUrl and
 * cachePath, and a chrome client tied to the shared consoleListener. loadUrlWithHeaders configures
 * the view and then loads the URL, adding interceptor headers when intercepting.
 * loadUrlWithHeaders, destroyWebView and the URL-override callback all call
 * WebViewGuard.ensureSafe and then checkUrl before acting.
 */
package com.adsdk.core;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewHelper {
    /**
     * Static, so one listener is shared by every WebView configured here; it is set through
     * setConsoleListener.
     */
    static ConsoleListener consoleListener;

    public static void configureWebView(final WebView webView, final String userAgent, final boolean intercept, final String cachePath, final String cacheUrl) {
        // Any Throwable is swallowed, so a failure partway leaves the WebView with only the
        // settings applied so far and gives no signal.
        try {
            WebSettings webViewSettings = webView.getSettings();
            webViewSettings.setUserAgentString(userAgent);
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setDomStorageEnabled(true);
            webViewSettings.setGeolocationEnabled(false);
            webViewSettings.setSupportZoom(false);
            webViewSettings.setBuiltInZoomControls(false);
            webViewSettings.setUseWideViewPort(true);
            webViewSettings.setSupportMultipleWindows(false);
            webViewSettings.setAllowContentAccess(true);
            webViewSettings.setLoadsImagesAutomatically(true);
            try {
                // Wrapped on its own so a failure is printed and the client setup below still
                // runs.
                webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            } catch (Throwable e) {
                e.printStackTrace();
            }


            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Serve the request from the interceptor when interception is enabled
                    if (intercept) {
                        // A null result means the interceptor has nothing for this request, and
                        // the default loading handles it.
                        WebResourceResponse intercepted = ResourceInterceptor.intercept(request, cacheUrl, cachePath);
                        if (intercepted != null) return intercepted;
                        return super.shouldInterceptRequest(view, request);
                    }
                    return super.shouldInterceptRequest(view, request);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The guard calls run for every URL before the scheme test.
                    WebViewGuard.ensureSafe();
                    WebViewGuard.checkUrl(view, url);
                    // Only http(s) URLs are handled by the WebView; other schemes are swallowed
                    if (url.startsWith("https") || url.startsWith("http"))
                        return super.shouldOverrideUrlLoading(view, url);
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (consoleListener != null) {
                        consoleMessage.message();
                    }
                    // The default handling always runs, whether or not a listener is set.
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        } catch (Throwable ignored) {
        }
    }

    private static void loadUrlWithHeaders(WebView webView, boolean intercept, String cachePath, String userAgent, String url) {
        // The page URL is passed as cacheUrl, so interception is keyed to the same URL being
        // loaded.
        configureWebView(webView, userAgent, intercept, cachePath, url);
        WebViewGuard.ensureSafe();
        WebViewGuard.checkUrl(webView, url);
        // Headers come from ResourceInterceptor.getHeaders only when intercepting; otherwise the
        // plain load is used.
        if (intercept) {
            webView.loadUrl(url, ResourceInterceptor.getHeaders(cachePath));
        } else
            webView.loadUrl(url);

    }

    private static void setConsoleListener(ConsoleListener consoleListener_) {
        consoleListener = consoleListener_;
    }

    private static ConsoleListener getConsoleListener() {
        return consoleListener;
    }

    /**
     * Stops loading, turns off JavaScript, drops child views and detaches the client before
     * destroy, which is last because the view is not usable afterwards; any exception is ignored.
     */
    private static void destroyWebView(final WebView webView, String url) {
        try {
            WebViewGuard.ensureSafe();
            WebViewGuard.checkUrl(webView, url);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient((WebViewClient) null);
            webView.destroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * onEvent carries no data about the console message.
     */
    public interface ConsoleListener {
        void onEvent();
    }
}
