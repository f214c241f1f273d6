/*
 * Turns HTTP response headers into cache metadata and converts between header forms.
 * parseCacheHeaders reads a server date, a directive list, an expiry date, a last-modified date
 * and a tag from a RawNetworkResponse, using parseDateMillis for each date. From these it computes
 * soft and final expiry times for a CacheStore.Entry. combineHeaders merges a request's own
 * headers with those saved in a cache entry. The remaining helpers convert between header lists
 * and case-insensitive maps and extract a charset from a header value.
 */
package app.ads2;

import static app.ads2.StringCipher.decrypt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class HeaderUtils {
    /**
     * Lookups in the map ignore case, and a later header with the same name replaces an earlier
     * one.
     */
    public static Map toHeaderMap(List headers) {
        TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (NameValuePair header : (List<NameValuePair>) headers) {
            map.put(header.name, header.value);
        }

        return map;
    }

    /**
     * The header value is split into parts and the first part is skipped. The first later part
     * whose name matches exactly and which has exactly one value wins. With no headers, no such
     * header or no match, a fixed default charset is returned.
     */
    public static String parseCharset(Map headers) {
        String defaultCharset = decrypt("JTP.996:.2");
        if (headers != null) {
            String contentType = (String) headers.get(decrypt("Dpoufou.Uzqf"));
            if (contentType != null) {
                String[] params = contentType.split(decrypt("<"), 0);

                for(int i = 1; i < params.length; ++i) {
                    String[] pair = params[i].trim().split(decrypt(">"), 0);
                    if (pair.length == 2 && pair[0].equals(decrypt("dibstfu"))) {
                        return pair[1];
                    }
                }
            }
        }

        return defaultCharset;
    }

    /**
     * The format uses the US locale and a fixed time zone, so parsing does not depend on device
     * settings.
     */
    public static SimpleDateFormat buildDateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(decrypt("HNU")));
        return format;
    }

    /**
     * Headers already in the request list win, and saved headers are added only for names not yet
     * seen, compared without case. The entry's full header list is preferred; its response header
     * map is used only when that list is null.
     */
    public static List combineHeaders(List headers, CacheStore.Entry entry) {
        TreeSet names = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            for (NameValuePair header : (List<NameValuePair>) headers) {
                names.add(header.name);
            }
        }

        ArrayList combined = new ArrayList(headers);
        List allHeaders = entry.allHeaders;
        if (allHeaders != null) {
            if (!allHeaders.isEmpty()) {
                for (NameValuePair header : (List<NameValuePair>) entry.allHeaders) {
                    if (!names.contains(header.name)) {
                        combined.add(header);
                    }
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry header : (Set<Map.Entry>) entry.responseHeaders.entrySet()) {
                if (!names.contains(header.getKey())) {
                    combined.add(new NameValuePair((String)header.getKey(), (String)header.getValue()));
                }
            }
        }

        return combined;
    }

    public static CacheStore.Entry parseCacheHeaders(RawNetworkResponse response) {
        // All expiry times are absolute milliseconds based on this device's clock, not on the
        // server date.
        long now = System.currentTimeMillis();
        Map headers = response.headers;
        if (headers == null) {
            return null;
        } else {
            String dateValue = (String)headers.get(decrypt("Ebuf"));
            long serverDate;
            if (dateValue != null) {
                serverDate = parseDateMillis(dateValue);
            } else {
                serverDate = 0L;
            }

            String directives = (String)headers.get(decrypt("Dbdif.Dpouspm"));
            boolean hasDirectives = false;
            boolean noExtraTtl;
            long softSeconds;
            long extraSeconds;
            // A token matching either of two specific values returns null at once, so such a
            // response produces no cache entry at all.
            if (directives != null) {
                String[] tokens = directives.split(decrypt("-"), 0);
                noExtraTtl = false;
                softSeconds = 0L;
                extraSeconds = 0L;

                for(int i = 0; i < tokens.length; ++i) {
                    String token = tokens[i].trim();
                    if (token.equals(decrypt("op.dbdif")) || token.equals(decrypt("op.tupsf"))) {
                        return null;
                    }

                    // The parsed numbers are seconds taken after each token's prefix. A value that
                    // fails to parse keeps the previous value, which starts at 0.
                    if (token.startsWith(decrypt("nby.bhf>"))) {
                        try {
                            softSeconds = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                            // an unparsable number is ignored
                        }
                    } else if (token.startsWith(decrypt("tubmf.xijmf.sfwbmjebuf>"))) {
                        try {
                            extraSeconds = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                            // an unparsable number is ignored
                        }
                    } else if (token.equals(decrypt("nvtu.sfwbmjebuf")) || token.equals(decrypt("qspyz.sfwbmjebuf"))) {
                        noExtraTtl = true;
                    }
                }

                hasDirectives = true;
            } else {
                noExtraTtl = false;
                softSeconds = 0L;
                extraSeconds = 0L;
            }

            String expiryValue = (String)headers.get(decrypt("Fyqjsft"));
            long expiryDate;
            if (expiryValue != null) {
                expiryDate = parseDateMillis(expiryValue);
            } else {
                expiryDate = 0L;
            }

            String lastModifiedValue = (String)headers.get(decrypt("Mbtu.Npejgjfe"));
            long lastModified;
            if (lastModifiedValue != null) {
                lastModified = parseDateMillis(lastModifiedValue);
            } else {
                lastModified = 0L;
            }

            String etag = (String)headers.get(decrypt("FUbh"));
            long softExpire;
            long finalExpire;
            // When a directive list is present, expiry comes only from it, even if both numbers
            // are 0. Example: softSeconds 60 and extraSeconds 30 give softExpire now+60000 and
            // finalExpire now+90000, unless noExtraTtl is set, which makes both now+60000.
            if (hasDirectives) {
                softExpire = now + softSeconds * 1000L;
                if (noExtraTtl) {
                    finalExpire = softExpire;
                } else {
                    finalExpire = extraSeconds * 1000L + softExpire;
                }
            } else {
                // Without directives, the entry lasts for the gap between the expiry and server
                // dates, counted from now. Example: server date T and expiry T+120000 give both
                // times now+120000. With no server date, or an expiry before it, both times stay
                // 0.
                softExpire = 0L;
                if (serverDate > 0L && expiryDate >= serverDate) {
                    finalExpire = now + (expiryDate - serverDate);
                    softExpire = finalExpire;
                } else {
                    finalExpire = 0L;
                }
            }

            CacheStore.Entry entry = new CacheStore.Entry();
            entry.data = response.data;
            entry.etag = etag;
            entry.serverDate = serverDate;
            entry.ttl = finalExpire;
            entry.softTtl = softExpire;
            entry.lastModified = lastModified;
            entry.responseHeaders = headers;
            entry.allHeaders = response.allHeaders;
            return entry;
        }
    }

    /**
     * Any unparsable value yields 0. Two specific values are logged at debug level and every other
     * failure as an error.
     */
    public static long parseDateMillis(String value) {
        try {
            return buildDateFormat(decrypt("FFF-!ee!NNN!zzzz!II;nn;tt!{{{")).parse(value).getTime();
        } catch (ParseException e) {
            String message = decrypt("Vobcmf!up!qbstf!ebufTus;!&t-!gbmmjoh!cbdl!up!1");
            if (!decrypt("1").equals(value) && !decrypt(".2").equals(value)) {
                NetLog.error(e, message, value);
            } else {
                NetLog.debug(message, value);
            }
            return 0L;
        }
    }

    /**
     * The list follows the map's iteration order; all keys and values must be Strings, or the
     * casts throw.
     */
    public static List toHeaderList(Map headers) {
        ArrayList list = new ArrayList(headers.size());
        for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
            NameValuePair pair = new NameValuePair((String)header.getKey(), (String)header.getValue());
            list.add(pair);
        }

        return list;
    }
}
