/*
 * Base runnable for scheduler work, holding a mutable submission time and task context. The
 * no-argument form uses time 0 and NON_BLOCKING_CONTEXT.
 */
package dispatch;

public abstract class SchedulerTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public SchedulerTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public SchedulerTask() {
        this(0, ObserverWrapper.NON_BLOCKING_CONTEXT);
    }
}
