/*
 * Runs report tasks on two lazily created thread pools: one calls ReportSender.send and the other
 * ReportSender.report. Any exception is printed, so a failing task does not end its worker thread.
 * Each pool has a core size of at least 3 (half the CPU count when that is larger), twice that as
 * the maximum, a 30-slot bounded queue, and a 60-second idle timeout.
 */
package com.adsdk.core;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 CPUs, core is 4 and max is 8; with 4 CPUs, core is max(3, 2) = 3 and max is 6.
     */
    private static final int CORE_POOL_SIZE = Math.max(3, CPU_COUNT / 2);
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2;

    private static ExecutorService reportExecutor;
    private static ExecutorService ioExecutor;

    /**
     * With every thread busy and 30 tasks queued, execute throws RejectedExecutionException to the
     * caller, because the default abort policy is kept.
     */
    public static void executeIo(final ReportTask task) {
        getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ReportSender.send(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void executeReport(final ReportTask task) {
        getReportExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ReportSender.report(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronized so that two first calls cannot each create a pool.
     */
    private static synchronized ExecutorService getReportExecutor() {
        if (reportExecutor == null) {
            ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<>(30);
            reportExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, taskQueue) {
                @Override
                public void beforeExecute(Thread t, Runnable r) {
                    super.beforeExecute(t, r);
                    // Once this is on, idle core threads also exit after the 60-second keep-alive.
                    allowCoreThreadTimeOut(true);
                }
            };
        }
        return reportExecutor;
    }

    private static synchronized ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<>(30);
            ioExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, taskQueue) {
                @Override
                public void beforeExecute(Thread t, Runnable r) {
                    super.beforeExecute(t, r);
                    allowCoreThreadTimeOut(true);
                }
            };
        }
        return ioExecutor;
    }
}
