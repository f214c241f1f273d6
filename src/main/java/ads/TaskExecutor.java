/*
 * Runs background tasks on a shared, bounded pool with numbered thread names. Tasks the pool
 * cannot take are dropped without error, and other submit failures are logged.
 */
package ads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
  public static long idCounter = 0;
  public static final ThreadPoolExecutor executor;

  static {
    // The pool keeps two core threads and grows to eight, but a third thread is added only once
    // 100 tasks are queued. With allowCoreThreadTimeOut, every thread ends after 60 idle seconds.
    executor = new ThreadPoolExecutor(2, 8, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100),
            new ThreadFactory() {
              @Override
              public Thread newThread(Runnable r) {
                return new Thread(r,
                        StringDecoder.decode("VtfsSfqpsuUisfbe.") + nextThreadId());
              }
            });
    executor.allowCoreThreadTimeOut(true);
    // When eight threads are busy and the queue holds 100 tasks, the new task is discarded.
    executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
      @Override
      public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // do nothing
      }
    });
  }

  public static long nextThreadId() {
    return idCounter++;
  }

  /**
   * 执行一个任务
   */
  public static void execute(Runnable runnable) {
    // Failures such as a null runnable make execute throw. They are logged here instead of
    // reaching the caller.
    try {
      executor.execute(runnable);
    } catch (Throwable t) {
      AdLog.logError(StringDecoder.decode("VtfsSfqpsuUisfbeQppm"),
              StringDecoder.decode("qptu!fydfqujpo"), t);
    }
  }
}
