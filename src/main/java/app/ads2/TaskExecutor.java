/*
 * Provides one shared thread pool for fire-and-forget tasks, with numbered worker threads; tasks
 * the pool cannot take are dropped without error.
 */
package app.ads2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    public static long threadSequence;

    /**
     * Two core and at most eight threads, 60 s idle timeout, queue capacity 100; with this bounded
     * queue, threads beyond two start only once 100 tasks are already waiting.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 8, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringDecryptor.decrypt("VtfsSfqpsuUisfbe.") + nextThreadSequence());
        }
    });

    static {
        // Lets even the two core threads exit after 60 idle seconds.
        executor.allowCoreThreadTimeOut(true);
        // The empty handler means a task offered while eight threads are busy and the queue is
        // full is discarded with no exception.
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }

    public static long nextThreadSequence() {
        return threadSequence++;
    }

    public static void post(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Throwable th) {
            // Any failure thrown by execute is logged here and never reaches the caller.
            Logger2.logDebugWithThrowable(StringDecryptor.decrypt("VtfsSfqpsuUisfbeQppm"), StringDecryptor.decrypt("qptu!fydfqujpo"), th);
        }
    }
}
