/*
 * TaskContext that only reports the fixed task mode given at construction; its afterTask hook does
 * nothing.
 */
package dispatch;

public final class TaskModeContext implements TaskContext {
    public final int taskMode;

    public TaskModeContext(int taskMode) {
        this.taskMode = taskMode;
    }

    @Override
    public void afterTask() {
        // Nothing to do after a task.
    }

    @Override
    public int getTaskMode() {
        return taskMode;
    }
}
