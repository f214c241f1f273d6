/*
 * Sends a request through an HttpStack in a loop, adding headers built from the request's cached
 * entry, and turns the result into a NetworkResponse or a typed VolleyError. A 304 reuses the
 * cached body, a 2xx returns the body read through the shared ByteArrayPool, and any other outcome
 * is sorted into a reason string and an error. retryPolicy.retry then decides: if it throws, the
 * failure is passed to request.g and rethrown; otherwise the attempt is passed to request.g and
 * the loop sends the request again. Client errors, a malformed URL, and some server and
 * no-response cases throw at once without reaching the policy.
 */
package ads;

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

public final class RequestExecutor implements Network {
   public final HttpStack stack;
   /**
    * Pool passed to StreamUtils.readInputStream when reading bodies; the one-argument constructor
    * creates a new pool.
    */
   public final ByteArrayPool byteArrayPool;

   public RequestExecutor(HttpStack stack) {
      this(stack, new ByteArrayPool());
   }

   public RequestExecutor(HttpStack stack, ByteArrayPool byteArrayPool) {
      this.stack = stack;
      this.byteArrayPool = byteArrayPool;
   }

   @Override
   public final NetworkResponse performRequest(Request request) throws VolleyError {
      // Taken once before the loop, so every elapsed value also counts time spent on earlier
      // failed attempts.
      long startTime = SystemClock.elapsedRealtime();

      // Repeats the request until a response is returned or the retry policy gives up.
      while(true) {
         Collections.emptyList();
         HttpResponse2 httpResponse = null;
         byte[] responseContents = null;
         IOException exception;
         try {
            // With no cached entry no extra headers are sent; otherwise a non-null tag adds one
            // header and a positive timestamp adds another, formatted as a date.
            Cache.CacheEntry cacheEntry = request.B;
            Map headers;
            if (cacheEntry == null) {
               headers = Collections.emptyMap();
            } else {
               headers = new HashMap<>();
               if (cacheEntry.tag != null) {
                  headers.put(StringDecoder.decode("Jg.Opof.Nbudi"), cacheEntry.tag);
               }

               if (cacheEntry.timestamp > 0L) {
                  String headerName = StringDecoder.decode("Jg.Npejgjfe.Tjodf");
                  long timestamp = cacheEntry.timestamp;
                  headers.put(headerName, HttpCacheUtils.createDateFormat(StringDecoder.decode("FFF-!ee!NNN!zzzz!II;nn;tt!(HNU(")).format(new Date(timestamp)));
               }
            }

            httpResponse = this.stack.performRequest(request, headers);
            int statusCode = httpResponse.statusCode;
            List responseHeaders = Collections.unmodifiableList(httpResponse.headers);
            // For a 304 the cached body is returned, with the response headers merged with the
            // entry's; if the request has no entry, the body is null. The last argument, true,
            // marks the response as not modified.
            if (statusCode == 304) {
               long elapsed = SystemClock.elapsedRealtime() - startTime;
               Cache.CacheEntry entry = request.B;
               if (entry == null) {
                  return new NetworkResponse(304, (byte[])null, true, elapsed, responseHeaders);
               }

               List combinedHeaders = HttpCacheUtils.mergeHeaders(responseHeaders, entry);
               return new NetworkResponse(304, entry.data, true, elapsed, combinedHeaders);
            }

            // Streamed content takes precedence over a byte body; with neither, the body is an
            // empty array, never null.
            InputStream content = httpResponse.content;
            if (content == null) {
               if (httpResponse.body != null) {
                  content = new ByteArrayInputStream(httpResponse.body);
               } else {
                  content = null;
               }
            }

            if (content != null) {
               responseContents = StreamUtils.readInputStream(content, httpResponse.contentLength, this.byteArrayPool);
            } else {
               responseContents = new byte[0];
            }

            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (Logger2.DEBUG) {
               Logger2.logDebug(StringDecoder.decode("IUUQ!sftqpotf!gps!sfrvftu>=&t?!\\mjgfujnf>&e^-!\\tj{f>&t^-!\\sd>&e^-!\\sfuszDpvou>&t^"), new Object[]{request, elapsed, responseContents != null ? responseContents.length : StringDecoder.decode("ovmm"), statusCode, request.A.getCurrentRetryCount()});
            }

            // Non-2xx codes go through the IOException path below; httpResponse and
            // responseContents are already set, so the classifier can build an error response from
            // them.
            if (statusCode < 200 || statusCode > 299) {
               throw new IOException();
            }

            return new NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
         } catch (IOException e) {
            exception = e;
         }

         StreamUtils.ErrorResult errorResult;
         // A socket timeout is always passed to the retry policy; a malformed URL ends the request
         // with a RuntimeException.
         if (exception instanceof SocketTimeoutException) {
            errorResult = new StreamUtils.ErrorResult(StringDecoder.decode("tpdlfu"), new TimeoutError(), (byte) 0);
         } else {
            if (exception instanceof MalformedURLException) {
               throw new RuntimeException(new StringBuilder(StringDecoder.decode("Cbe!VSM!")).append(request.p).toString(), exception);
            }

            // With a body: 401 and 403 become auth failures that go to the retry policy; 400 to
            // 499 throw ClientError at once; 500 to 599 retry only if request.y is true; any other
            // code throws ServerError. Example: 503 with request.y false throws ServerError
            // immediately. Without a body it is a NetworkError.
            if (httpResponse != null) {
               int statusCode = httpResponse.statusCode;
               Logger2.logError(StringDecoder.decode("Vofyqfdufe!sftqpotf!dpef!&e!gps!&t"), new Object[]{statusCode, request.p});
               if (responseContents != null) {
                  List responseHeaders = Collections.unmodifiableList(httpResponse.headers);
                  NetworkResponse networkResponse = new NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                  if (statusCode != 401 && statusCode != 403) {
                     if (statusCode >= 400 && statusCode <= 499) {
                        throw new ClientError(networkResponse);
                     }

                     if (statusCode < 500 || statusCode > 599 || !request.y) {
                        throw new ServerError(networkResponse);
                     }

                     errorResult = new StreamUtils.ErrorResult(StringDecoder.decode("tfswfs"), new ServerError(networkResponse), (byte) 0);
                  } else {
                     errorResult = new StreamUtils.ErrorResult(StringDecoder.decode("bvui"), new AuthFailureError(networkResponse), (byte) 0);
                  }
               } else {
                  errorResult = new StreamUtils.ErrorResult(StringDecoder.decode("ofuxpsl"), new NetworkError(), (byte) 0);
               }
            } else {
               // No response was received; NoConnectionError is thrown at once unless request.z is
               // true.
               if (!request.z) {
                  throw new NoConnectionError(exception);
               }

               errorResult = new StreamUtils.ErrorResult(StringDecoder.decode("dpoofdujpo"), new NoConnectionError(), (byte) 0);
            }
         }

         RetryPolicy retryPolicy = request.A;
         // timeout only appears in the text passed to request.g.
         int timeout = request.n();

         try {
            // Returns to let the loop send again, or throws a VolleyError, which is reported
            // through request.g and rethrown, ending performRequest.
            retryPolicy.retry(errorResult.error);
         } catch (VolleyError e) {
            request.g(String.format(StringDecoder.decode("&t.ujnfpvu.hjwfvq!\\ujnfpvu>&t^"), errorResult.reason, Integer.valueOf(timeout)));
            throw e;
         }

         // Each retry is reported through request.g before the loop sends the request again.
         request.g(String.format(StringDecoder.decode("&t.sfusz!\\ujnfpvu>&t^"), errorResult.reason, timeout));
      }
   }
}
