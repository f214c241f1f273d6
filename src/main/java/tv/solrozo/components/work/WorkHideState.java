/*
 * Immutable pair of a work id and a flag saying whether that work is hidden.
 */
package tv.solrozo.components.work;

public final class WorkHideState {
    public final int workId;
    public final boolean hide;

    public WorkHideState(int workId, boolean hide) {
        this.workId = workId;
        this.hide = hide;
    }
}
