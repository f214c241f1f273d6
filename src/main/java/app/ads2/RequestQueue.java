/*
 * Accepts requests and routes them to worker threads. add registers each request, stamps it with
 * an increasing sequence number, and puts it on the cache queue when request.v is set or on the
 * network queue otherwise. start replaces any running workers with one CacheDispatcher and four
 * NetworkDispatchers that share the two queues, the cache and the delivery. Until start is called,
 * added requests wait in the queues.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    /**
     * Starts at 0, so the first added request gets sequence 1.
     */
    public final AtomicInteger sequenceGenerator;
    public final Set<Request> currentRequests = new HashSet<>();

    public final CacheStore cache;  // 缓存的封装类
    public final Network network;  // 获取网络数据的封装类
    public final PriorityBlockingQueue<Request> cacheQueue = new PriorityBlockingQueue<>();    // 要缓存请求队列
    public final PriorityBlockingQueue<Request> networkQueue = new PriorityBlockingQueue<>();   // 要进行网络请求的队列
    public final NetworkDispatcher[] dispatchers;
    public final ResponseDelivery delivery;
    public CacheDispatcher cacheDispatcher;
    public final List requestListeners = new ArrayList<>();
    public final List finishedListeners = new ArrayList<>();

    public RequestQueue(CacheStore cache, Network network) {
        sequenceGenerator = new AtomicInteger();
        this.cache = cache;
        this.network = network;
        dispatchers = new NetworkDispatcher[4];
        // The default delivery is given a Handler bound to the main looper.
        this.delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    public RequestQueue(CacheStore cache, Network network, ResponseDelivery delivery) {
        sequenceGenerator = new AtomicInteger();
        this.cache = cache;
        this.network = network;
        dispatchers = new NetworkDispatcher[4];
        this.delivery = delivery;
    }

    /**
     * The byte argument is ignored; this behaves like the two-argument constructor.
     */
    public RequestQueue(CacheStore cache, Network network, byte ignored) {
        this(cache, network);
    }

    public Request add(Request request) {
        // Links the request back to this queue before any worker can see it.
        request.u = this;
        synchronized (currentRequests) {
            // currentRequests is a plain HashSet, so every access locks on the set.
            currentRequests.add(request);
        }
        // incrementAndGet keeps numbers unique across threads, e.g. two concurrent adds get 1 and
        // 2.
        request.t = sequenceGenerator.incrementAndGet();
        request.g(StringDecryptor.decrypt("bee.up.rvfvf"));

        notifyListeners();

        if (!request.v) {
            enqueueNetwork(request);
        } else {
            cacheQueue.add(request);
        }
        return request;
    }

    public void start() {
        // Existing workers are stopped first so a second start does not leave old threads draining
        // the same queues.
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }

        for (NetworkDispatcher dispatcher : dispatchers) {
            if (dispatcher != null) {
                // quit must be set before the interrupt, because NetworkDispatcher exits on an
                // interrupt only when quit is already true.
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }

        cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
        cacheDispatcher.start();
        // Fills all four slots, replacing the references to the stopped workers.
        for (int i = 0; i < dispatchers.length; ++i) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network, cache, delivery);
            dispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public void notifyListeners() {
        synchronized (finishedListeners) {
            for (Object item : finishedListeners) {
            }
        }
    }

    public void enqueueNetwork(Request request) {
        networkQueue.add(request);
    }
}
