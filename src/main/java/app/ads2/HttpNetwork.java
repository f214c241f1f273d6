/*
 * Runs a Volley-style request through an HttpStack, retrying in a loop until it returns a response
 * or throws. If the request carries a cached entry, conditional headers are built from it. A 304
 * returns the cached data, and a 2xx status returns the body read through the shared byte pool.
 * Any other status is raised as an IOException, so HTTP errors and I/O errors go through one
 * classification step. That step either throws at once or builds a reason and error pair. The
 * request's retry policy then decides whether to throw or loop again.
 */
package app.ads2;

import android.os.SystemClock;

import com.talnobex.insightvision.openadsdk.net.volley.AuthFailureError;
import com.talnobex.insightvision.openadsdk.net.volley.ClientError;
import com.talnobex.insightvision.openadsdk.net.volley.NetworkError;
import com.talnobex.insightvision.openadsdk.net.volley.NoConnectionError;
import com.talnobex.insightvision.openadsdk.net.volley.Request;
import com.talnobex.insightvision.openadsdk.net.volley.ServerError;
import com.talnobex.insightvision.openadsdk.net.volley.TimeoutError;
import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpNetwork implements Network
{
    public final HttpStack httpStack;

    /**
     * Buffer pool handed to NetworkUtils.readInputStream when response bodies are read.
     */
    public final ByteArrayPool byteArrayPool;

    public HttpNetwork(HttpStack httpStack)
    {
        this(httpStack, new ByteArrayPool());
    }

    public HttpNetwork(HttpStack httpStack, ByteArrayPool byteArrayPool)
    {
        this.httpStack = httpStack;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final RawNetworkResponse performRequest(Request request) throws VolleyError
    {
        // Taken once before the loop, so every reported duration includes all earlier attempts.
        long requestStart = SystemClock.elapsedRealtime();

        // Each pass is one attempt; the loop ends only by a return or a throw.
        while(true)
        {
            // These are reset on each attempt; inside the catch block, a null httpResponse means
            // no response was received at all.
            HttpResponse httpResponse = null;
            byte[] responseContents = null;
            List responseHeaders = Collections.emptyList();
            try
            {
                Map<String, String> headers2;
                // Without a cached entry no conditional headers are sent.
                CacheStore.Entry entry = request.B;
                if (entry == null)
                {
                    headers2 = Collections.emptyMap();
                } else
                {
                    headers2 = new HashMap<>();
                    if (entry.etag != null)
                    {
                        // The entry's etag is sent as a validator when present.
                        headers2.put(StringDecryptor.decrypt("Jg.Opof.Nbudi"), entry.etag);
                    }

                    // The date header is added only for a positive last-modified time, formatted from
                    // that value as milliseconds since the epoch.
                    if (entry.lastModified > 0)
                    {
                        headers2.put(StringDecryptor.decrypt("Jg.Npejgjfe.Tjodf"), HeaderUtils.buildDateFormat(StringDecryptor.decrypt("FFF-!ee!NNN!zzzz!II;nn;tt!(HNU(")).format(new Date(entry.lastModified)));
                    }
                }

                httpResponse = this.httpStack.performRequest(request, headers2);
                int statusCode = httpResponse.statusCode;
                responseHeaders = Collections.unmodifiableList(httpResponse.headers);
                // For a 304 the body comes from the cached entry, with the new headers merged with
                // the cached ones; with no entry, the data is null.
                if (statusCode == 304)
                {
                    long requestDuration = SystemClock.elapsedRealtime() - requestStart;
                    CacheStore.Entry cachedEntry = request.B;
                    return cachedEntry == null ? new RawNetworkResponse(304, null, true, requestDuration,
                            responseHeaders) : new RawNetworkResponse(304, cachedEntry.data, true, requestDuration, HeaderUtils.combineHeaders(responseHeaders, cachedEntry));
                }
                // The body comes from the content stream, else from the body array, else an empty
                // array, so responseContents is non-null once this block finishes.
                InputStream stream = httpResponse.content;
                if (stream == null)
                {
                    if (httpResponse.body != null)
                    {
                        stream = new ByteArrayInputStream(httpResponse.body);
                    } else
                    {
                        stream = null;
                    }
                }
                if (stream != null)
                {
                    responseContents = NetworkUtils.readInputStream(stream, httpResponse.contentLength, this.byteArrayPool);
                } else
                {
                    responseContents = new byte[0];
                }
                long requestDuration = SystemClock.elapsedRealtime() - requestStart;
                if (VolleyLog.enabled)
                {
                    String formatStr = StringDecryptor.decrypt("IUUQ!sftqpotf!gps!sfrvftu>=&t?!\\mjgfujnf>&e^-!\\tj{f>&t^-!\\sd>&e^-!\\sfuszDpvou>&t^");
                    Object responseBody;
                    if (responseContents != null)
                    {
                        responseBody = responseContents.length;
                    } else
                    {
                        responseBody = StringDecryptor.decrypt("ovmm");
                    }
                    VolleyLog.debug(formatStr, request, requestDuration, responseBody, statusCode,
                            request.A.getCurrentRetryCount());
                }
                // Only statuses from 200 to 299 count as success; the duration is measured again
                // here.
                if (statusCode >= 200 && statusCode <= 299)
                {
                    return new RawNetworkResponse(statusCode, responseContents, false,
                            SystemClock.elapsedRealtime() - requestStart, responseHeaders);
                }

                // Reached for any other status, with httpResponse and responseContents both set.
                // The catch block therefore treats it as an HTTP error; for example, 404 becomes a
                // ClientError thrown without retry.
                throw new IOException();
            } catch (IOException e)
            {
                NetworkUtils.Failure failure;
                // Socket timeouts are always passed to the retry policy.
                if (e instanceof SocketTimeoutException)
                {
                    failure = new NetworkUtils.Failure(StringDecryptor.decrypt("tpdlfu"), new TimeoutError());
                } else
                {
                    // A malformed URL is never retried; it is rethrown unchecked with the URL from
                    // request.p.
                    if (e instanceof MalformedURLException)
                    {
                        throw new RuntimeException(new StringBuilder(StringDecryptor.decrypt("Cbe!VSM!")).append(request.p).toString(), e);
                    }

                    // A response exists but responseContents is null when the I/O error came after
                    // the response arrived and before its body was read; that case is retried as a
                    // network failure.
                    if (httpResponse != null)
                    {
                        VolleyLog.error(StringDecryptor.decrypt("Vofyqfdufe!sftqpotf!dpef!&e!gps!&t"), httpResponse.statusCode, request.p);
                        if (responseContents != null)
                        {
                            responseHeaders = Collections.unmodifiableList(httpResponse.headers);
                            int responseCode = httpResponse.statusCode;
                            RawNetworkResponse rawNetworkResponse = new RawNetworkResponse(responseCode, responseContents, false,
                                    SystemClock.elapsedRealtime() - requestStart, responseHeaders);
                            // 401 and 403 are retried as auth failures and other 4xx codes throw a
                            // ClientError. 5xx codes are retried only when request.y is true; any
                            // other code, for example 503 with y false or a 302, throws a
                            // ServerError.
                            if (responseCode != 401 && responseCode != 403)
                            {
                                if (responseCode >= 400 && responseCode <= 499)
                                {
                                    throw new ClientError(rawNetworkResponse);
                                }

                                if (responseCode >= 500 && responseCode <= 599 && request.y)
                                {
                                    failure = new NetworkUtils.Failure(StringDecryptor.decrypt("sfswfs"), new ServerError(rawNetworkResponse));
                                } else
                                {
                                    throw new ServerError(rawNetworkResponse);
                                }
                            } else
                            {
                                failure = new NetworkUtils.Failure(StringDecryptor.decrypt("bvui"), new AuthFailureError(rawNetworkResponse));
                            }

                        } else
                        {
                            failure = new NetworkUtils.Failure(StringDecryptor.decrypt("ofuxpsl"), new NetworkError());
                        }
                    } else
                    {
                        // With no response at all, request.z decides: false throws a
                        // NoConnectionError carrying the cause, and true retries.
                        if (!request.z)
                        {
                            throw new NoConnectionError(e);
                        }

                        failure = new NetworkUtils.Failure(StringDecryptor.decrypt("dpoofdujpo"), new NoConnectionError());
                    }
                }

                // retry() either throws to give up, after which a give-up marker is passed to
                // request.g and the error rethrown, or returns so the loop runs again after a
                // retry marker.
                RetryPolicy retryPolicy = request.A;
                int timeoutMs = request.n();
                try
                {
                    retryPolicy.retry(failure.error);
                } catch (VolleyError retryError)
                {
                    request.g(String.format(StringDecryptor.decrypt("&t.ujnfpvu.hjwfvq!\\ujnfpvu>&t^"), failure.reason, timeoutMs));
                    throw retryError;
                }
                request.g(String.format(StringDecryptor.decrypt("&t.sfusz!\\ujnfpvu>&t^"), failure.reason, timeoutMs));
            }
        }
    }

}
