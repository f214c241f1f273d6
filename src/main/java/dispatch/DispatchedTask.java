/*
 * Wraps a Runnable as a scheduler task that carries its submission time and task context, and
 * tells that context when the block has finished.
 */
package dispatch;

import kotlinx.coroutines.DebugStringsKt;

public final class DispatchedTask extends SchedulerTask {
    public final Runnable block;

    public DispatchedTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            block.run();
        } finally {
            taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        return "Task[" + DebugStringsKt.getClassSimpleName(block) + '@' + DebugStringsKt.getHexAddress(block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }


}
