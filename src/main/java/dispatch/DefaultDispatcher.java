/*
 * Shared coroutine dispatcher over a scheduler sized from the ObserverWrapper pool constants,
 * reached through the single INSTANCE. It cannot be closed. Any request for parallelism at or
 * above the core pool size returns this dispatcher unwrapped.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    public DefaultDispatcher() {
        super(ObserverWrapper.CORE_POOL_SIZE, ObserverWrapper.MAX_POOL_SIZE, ObserverWrapper.IDLE_WORKER_KEEP_ALIVE_NS, ObserverWrapper.SCHEDULER_NAME);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // For example, with CORE_POOL_SIZE 8, asking for 8 or 16 returns this, while 1 to 7 get a
        // limited view from the superclass.
        if (parallelism >= ObserverWrapper.CORE_POOL_SIZE) return this;
        return super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
