/*
 * Dispatcher with no threads of its own. Every dispatch and yield goes to the scheduler of
 * DefaultDispatcher.INSTANCE, tagged with BLOCKING_CONTEXT, and yields are sent as tail
 * dispatches.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public final class IoDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.dispatchTask(block, ObserverWrapper.BLOCKING_CONTEXT, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.dispatchTask(block, ObserverWrapper.BLOCKING_CONTEXT, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // The check is against MAX_POOL_SIZE rather than the core size, so only requests below the
        // maximum pool size are wrapped in a limited dispatcher.
        if (parallelism >= ObserverWrapper.MAX_POOL_SIZE) return this;
        return super.limitedParallelism(parallelism);
    }
}
