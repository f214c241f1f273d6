/*
 * Turns HTTP response headers into cache entries and handles header collections. parseCacheHeaders
 * reads date, caching-directive, expiry, modification and entity-tag headers and works out soft
 * and hard expiry times. parseDateMillis parses dates with a US-locale formatter in a fixed time
 * zone. Other helpers find a charset parameter, merge new headers with cached ones without regard
 * to case, and convert between header maps and KeyValue lists. Every header name and token is a
 * string decoded at run time.
 */
package ads;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class HttpCacheUtils {
    public static String parseCharset(Map headers) {
        // Returned when headers is null, the header is absent, or no parameter matches.
        String defaultCharset = StringDecoder.decrypt("JTP.996:.2");
        if (headers != null) {
            String contentType = (String) headers.get(StringDecoder.decrypt("Dpoufou.Uzqf"));
            if (contentType != null) {
                // Part 0, the media type, is skipped; each later part must split into exactly two
                // pieces and its name must match exactly, case included.
                String[] params = contentType.split(StringDecoder.decrypt("<"), 0);
                for (int i = 1; i < params.length; i++) {
                    String[] pair = params[i].trim().split(StringDecoder.decrypt(">"), 0);
                    if (pair.length == 2) {
                        if (pair[0].equals(StringDecoder.decrypt("dibstfu"))) {
                            return pair[1];
                        }
                    }
                }
            }
        }

        return defaultCharset;
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        // A new formatter is made for every call; SimpleDateFormat is not thread-safe, so
        // instances are never shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decrypt("HNU")));
        return dateFormat;
    }

    public static List mergeHeaders(List headers, Cache.CacheEntry cacheEntry) {
        // 通过缓存实体的Headers判断新的Headers中是否包含缓存实体的headers,
        // 如果没有该headers直接添加到列表中
        Set<String> headersSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            Iterator<KeyValue> iterator = headers.iterator();
            while (iterator.hasNext()) {
                headersSet.add(iterator.next().key);
            }
        }
        // New headers keep their order and win; cached ones are appended only for names that are
        // not already present.
        List<KeyValue> mergedList = new ArrayList<>(headers);
        // allHeaders is preferred; responseHeaders is used only when allHeaders is null, so an
        // empty non-null list adds nothing.
        if (cacheEntry.allHeaders != null) {
            if (!cacheEntry.allHeaders.isEmpty()) {
                for(KeyValue keyValue : (List<KeyValue>) cacheEntry.allHeaders) {
                    // 通过缓存实体的Headers判断新的Headers中是否包含缓存实体的headers,
                    // 如果没有该headers直接添加到列表中
                    if (!headersSet.contains(keyValue.key)) {
                        mergedList.add(keyValue);
                    }
                }
            }
        } else if (!cacheEntry.responseHeaders.isEmpty()) {
            Iterator<Map.Entry> entryIterator = cacheEntry.responseHeaders.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                if (!headersSet.contains(entry.getKey())) {
                    mergedList.add(new KeyValue((String) entry.getKey(), (String) entry.getValue()));
                }
            }
        }
        return mergedList;
    }

    public static Map toHeaderMap(List headers) {
        // 不区分大小写的TreeMap
        Map<String, String> resultMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (KeyValue keyValue : ((List<KeyValue>) headers)) {
            resultMap.put(keyValue.key, keyValue.value);
        }
        return resultMap;
    }

    public static Cache.CacheEntry parseCacheHeaders(NetworkResponse response) {
        long serverDate, lastModified, serverExpires, softExpire, finalExpire, maxAge;
        long cityCacheSyncTime;
        serverDate = 0;
        lastModified = 0;
        serverExpires = 0;
        softExpire = 0;
        finalExpire = 0;
        maxAge = 0;
        cityCacheSyncTime = 0;

        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        // No headers means no cache entry at all.
        if (headers == null) {
            return null;
        }

        String serverEtag = null;
        String headerValue;
        headerValue = headers.get(StringDecoder.decrypt("Ebuf"));
        if (headerValue != null) {
            serverDate = parseDateMillis(headerValue);
        }

        headerValue = headers.get(StringDecoder.decrypt("Dbdif.Dpouspm"));
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(StringDecoder.decrypt("-"), 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                // Either of these two tokens makes the response uncacheable at once, whatever
                // tokens came before it.
                if (token.equals(StringDecoder.decrypt("op.dbdif")) || token.equals(StringDecoder.decrypt("op.tupsf"))) {
                    return null;
                } else if (token.startsWith(StringDecoder.decrypt("nby.bhf>"))) {
                    try {
                        // Parses the text from index 8 onward; a non-numeric value is ignored and
                        // leaves maxAge at 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.startsWith(StringDecoder.decrypt("tubmf.xijmf.sfwbmjebuf>"))) {
                    try {
                        // Same approach from index 23; a bad value leaves the extra grace period
                        // at 0.
                        cityCacheSyncTime = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                    }
                } else if(token.equals(StringDecoder.decrypt("nvtu.sfwbmjebuf")) || token.equals(StringDecoder.decrypt("qspyz.sfwbmjebuf"))) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get(StringDecoder.decrypt("Fyqjsft"));
        if (headerValue != null) {
            serverExpires = parseDateMillis(headerValue);
        }
        headerValue = headers.get(StringDecoder.decrypt("Mbtu.Npejgjfe"));
        if(headerValue != null) {
            lastModified = parseDateMillis(headerValue);
        }
        serverEtag = headers.get(StringDecoder.decrypt("FUbh"));
        // With now=1,000,000, maxAge 60 and a grace period of 30, softExpire is 1,060,000 and
        // finalExpire is 1,090,000, or 1,060,000 when revalidation is required. With no directive
        // header, a server date of 1,000 and an expiry of 5,000, both become now+4,000. In all
        // other cases both stay 0.
        if(hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + cityCacheSyncTime * 1000;
        } else if(serverDate > 0L && serverExpires >= serverDate) {
            // The difference between two server times is used, so a clock offset between server
            // and device does not shift the lifetime.
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        Cache.CacheEntry entry = new Cache.CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        // Both expiry fields are absolute wall-clock milliseconds, not durations.
        entry.ttl = finalExpire; // 最终缓存失效时间
        entry.softTtl = softExpire; // 缓存失效时间
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allHeaders = response.allHeaders; // header列表

        return entry;
    }

    public static long parseDateMillis(String dateStr) {
        try {
            // Any ParseException gives 0; two particular inputs are logged at debug level and
            // every other failure at error level.
            return createDateFormat(StringDecoder.decrypt("FFF-!ee!NNN!zzzz!II;nn;tt!{{{")).parse(dateStr).getTime();
        } catch (ParseException e) {
            String message = StringDecoder.decrypt("Vobcmf!up!qbstf!ebufTus;!&t-!gbmmjoh!cbdl!up!1");
            if(!StringDecoder.decrypt("1").equals(dateStr) && !StringDecoder.decrypt(".2").equals(dateStr)) {
                Logger2.error(e, message, dateStr);
            } else {
                Logger2.debug(message, dateStr);
            }

            return 0L;
        }
    }

    public static List toHeaderList(Map headers) {
        // Entries follow the map's iteration order.
        List resultList = new ArrayList(headers.size());
        Set<Map.Entry> headerSet = headers.entrySet();
        Iterator<Map.Entry> iterator = headerSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            resultList.add(new KeyValue((String) entry.getKey(), (String) entry.getValue()));
        }
        return resultList;
    }
}
