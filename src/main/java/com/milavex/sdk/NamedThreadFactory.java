/*
 * Creates named, non-daemon, normal-priority threads; each factory takes the next process-wide
 * pool number, so prefix "io" gives io-1-Thread-1, io-1-Thread-2, and a second factory
 * io-2-Thread-1.
 */
package com.milavex.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolSequence = new AtomicInteger(1);
    private final AtomicInteger threadSequence = new AtomicInteger(1);

    private final String namePrefix;
    private final ThreadGroup threadGroup;


    public NamedThreadFactory(String namePrefix) {
        SecurityManager sm = System.getSecurityManager();

        this.threadGroup = (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix + "-" + poolSequence.getAndIncrement() + "-Thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {

        // Stack size 0 lets the JVM choose its default.
        final Thread thread = new Thread(this.threadGroup, runnable, this.namePrefix + this.threadSequence.getAndIncrement(), 0L);

        // A new thread inherits daemon status and priority from the thread creating it, so both
        // are reset here.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }

        return thread;
    }
}
