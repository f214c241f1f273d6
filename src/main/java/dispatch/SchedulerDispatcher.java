/*
 * Coroutine dispatcher over a CoroutineScheduler that the constructor builds from the four final
 * pool settings. Plain dispatch and yield go through the scheduler's default-argument entry.
 * dispatchTask lets callers such as IoDispatcher supply their own task context and tail-dispatch
 * flag.
 */
package dispatch;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleKeepAliveNanos;
    public final String schedulerName;

    /**
     * createScheduler returns a fresh instance on each call. Only the one assigned in the
     * constructor is used by dispatch, dispatchTask and getExecutor.
     */
    public CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleKeepAliveNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleKeepAliveNanos = idleKeepAliveNanos;
        this.schedulerName = schedulerName;
        // This must come after the field assignments, because createScheduler reads them; called
        // earlier it would see zero sizes and a null name.
        scheduler = createScheduler();
    }

    @Override
    public Executor getExecutor() {
        return scheduler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(scheduler, block, null, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(scheduler, block, null, true, 2, null);
    }

    public final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleKeepAliveNanos, this.schedulerName);
    }

    public final void dispatchTask(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        scheduler.dispatch(block, taskContext, tailDispatch);
    }

}
