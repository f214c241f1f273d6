/*
 * Runs a worker thread that takes requests from a shared blocking queue and carries each one
 * through the network: a cancelled request is dropped, otherwise it is fetched, and a not-modified
 * response for which request.p() holds ends the request without a new delivery. Any other response
 * is parsed, optionally stored in the cache, and posted to the delivery. Failures are posted as
 * errors with the elapsed network time attached. Several workers can share one queue, cache and
 * delivery, and setting quit before interrupting the thread is what makes it stop.
 */
package app.ads2;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.talnobex.insightvision.openadsdk.net.volley.Request;
import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

import java.util.concurrent.BlockingQueue;

public final class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request> queue;
    public final Network network;
    public final CacheStore cache;
    public final ResponseDelivery delivery;
    /**
     * volatile, so a quit set on another thread is seen once the blocked take() is interrupted.
     */
    public volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request> queue, Network network, CacheStore cache, ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        // Background priority keeps network work below default-priority threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request request;
            try {
                request = queue.take();
            } catch (InterruptedException ignored) {
                // An interrupt ends the loop only when quit is set; any other interrupt is logged
                // and the worker goes back to taking requests.
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
                VolleyLog.d(StringDecryptor.decrypt("Jhopsjoh!tqvsjpvt!joufssvqu!pg!OfuxpslEjtqbudifs!uisfbe<!vtf!rvju)*!up!ufsnjobuf!ju"));
                continue;
            }
            // The start time is taken before processing so both error paths can report how long
            // the request ran.
            long startTimeMs = SystemClock.elapsedRealtime();
            request.d();
            try {
                request.g(StringDecryptor.decrypt("ofuxpsl.rvfvf.ublf"));
                if (request.k()) {
                    request.j(StringDecryptor.decrypt("ofuxpsl.ejtdbse.dbodfmmfe"));
                    request.q();
                } else {
                    // Tags this thread's network traffic with request.q for traffic accounting.
                    TrafficStats.setThreadStatsTag(request.q);
                    RawNetworkResponse networkResponse = network.a(request);
                    request.g(StringDecryptor.decrypt("ofuxpsl.iuuq.dpnqmfuf"));
                    if (networkResponse.notModified && request.p()) {
                        request.j(StringDecryptor.decrypt("opu.npejgjfe"));
                        request.q();
                    } else {
                        DeliveryResponse response = request.b(networkResponse);
                        request.g(StringDecryptor.decrypt("ofuxpsl.qbstf.dpnqmfuf"));
                        // The entry is stored only when request.v is set and parsing produced one,
                        // under the key from request.i().
                        if (request.v && response.cacheEntry != null) {
                            cache.putEntry(request.i(), response.cacheEntry);
                            request.g(StringDecryptor.decrypt("ofuxpsl.dbdif.xsjuufo"));
                        }
                        request.o();
                        // The response is posted before the request.C listener is read; that read
                        // happens under the request.r lock so another thread's change to it is
                        // seen.
                        delivery.postResponse(request, response);
                        Request.b_2 listener;
                        synchronized (request.r) {
                            listener = request.C;
                        }
                        if (listener != null) {
                            listener.b(request, response);
                        }
                    }
                }
            } catch (VolleyError volleyError) {
                // Elapsed milliseconds are attached before posting, e.g. a start at 5000 and a
                // failure at 5230 report 230.
                volleyError.setNetworkTimeMs(SystemClock.elapsedRealtime() - startTimeMs);
                delivery.postError(request, Request.a(volleyError));
                request.q();
            } catch (Exception e) {
                VolleyLog.b(e, StringDecryptor.decrypt("Voiboemfe!fydfqujpo!&t"), e.toString());
                VolleyError parseError = new VolleyError(e);
                parseError.setNetworkTimeMs(SystemClock.elapsedRealtime() - startTimeMs);
                delivery.postError(request, parseError);
                request.q();
            } finally {
                // request.d() runs both before processing and in finally, so it brackets every
                // request whatever the outcome.
                request.d();
            }

        }
    }
}
