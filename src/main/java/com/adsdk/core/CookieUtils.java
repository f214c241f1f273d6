/*
 * Clears cookies from the JVM-wide cookie store for a URL and for any http(s) URLs embedded in its
 * query string. clearCookies asks extractUrls for the target URIs, and extractUrls uses parseUri
 * to turn each string into a URI. Each parse or store failure is handed to ErrorReporter and does
 * not reach the caller, so a bad URL leads to fewer cookies removed rather than an exception.
 */
package com.adsdk.core;

import android.text.TextUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class CookieUtils {
    public static final String TAG = "cookie_manager";

    /**
     * Returns a store only when the process default handler is a java.net.CookieManager; with no
     * default handler or another handler type it returns null, and clearCookies then does nothing.
     */
    private static CookieStore getCookieStore2() {
        CookieHandler cookieHandlerDefault = CookieHandler.getDefault();
        if (cookieHandlerDefault instanceof CookieManager) {
            return ((CookieManager) cookieHandlerDefault).getCookieStore();
        }
        return null;
    }

    /**
     * Empty or null input returns at once; otherwise every cookie stored under each extracted URI
     * is removed, and any exception stops the loop part way.
     */
    public static void clearCookies(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            CookieStore cookieStore = getCookieStore2();
            if (cookieStore != null) {
                List<URI> extractedUrls = extractUrls(url);
                for (URI uri : extractedUrls) {
                    List<HttpCookie> cookies = cookieStore.get(uri);
                    if (cookies != null && cookies.size() > 0) {
                        for (HttpCookie cookie : cookies) {
                            cookieStore.remove(uri, cookie);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
            ErrorReporter.report();
        }
    }

    private static URI parseUri(String urlStr, boolean isEncoded) {
        if (isEncoded) {
            try {
                // If decoding fails, the original encoded string is parsed as is.
                urlStr = URLDecoder.decode(urlStr, "UTF-8");
            } catch (Exception ex) {
                ex.getMessage();
                ErrorReporter.report();
            }
        }
        try {
            return new URI(urlStr);
        } catch (Exception ex) {
            ex.getMessage();
            ErrorReporter.report();
            try {
                // fall back to the multi-argument constructor, which quotes illegal characters
                URL url = new URL(urlStr);
                // Passing the parts separately lets URI quote characters such as spaces that made
                // the single-string constructor throw; the fragment is dropped.
                return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                        url.getPort(), url.getPath(), url.getQuery(), null);
            } catch (Exception ex2) {
                ex2.getMessage();
                ErrorReporter.report();
                return null;
            }
        }
    }

    // the url itself plus any url-encoded http(s) urls found in its query parameters
    private static List<URI> extractUrls(String fullUrl) {
        List<URI> result = new ArrayList<URI>();

        URI primaryUri = parseUri(fullUrl, false);
        if (primaryUri != null) {
            result.add(primaryUri);
        }

        try {
            if (fullUrl.startsWith("http") && fullUrl.indexOf("http") != fullUrl.lastIndexOf("http")) {
                URL parsedUrl = new URL(fullUrl);
                String query = parsedUrl.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    String[] parts = query.split("&");
                    if (parts.length > 0) {
                        for (String part : parts) {
                            if (part.contains("=")) {
                                // Splitting on every '=' keeps only the text up to a second '=',
                                // so a nested URL is found intact only while its own '=' signs
                                // stay percent-encoded.
                                String[] kv = part.split("=");
                                if (kv.length > 1 && kv[1].startsWith("http")) {
                                    URI nestedUri = parseUri(kv[1], true);
                                    if (nestedUri != null) {
                                        result.add(nestedUri);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // A failure here still returns the primary URI if it was parsed, so its cookies are
            // still cleared.
            ex.getMessage();
            ErrorReporter.report();
        }

        return result;
    }
}
