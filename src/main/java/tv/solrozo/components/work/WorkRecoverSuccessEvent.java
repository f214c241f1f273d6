package tv.solrozo.components.work;

/**
 * 标识一个作品
 */
public final class WorkRecoverSuccessEvent {
    public final int workId;

    /**
     * Holds only the id, so equality is not by workId.
     */
    public WorkRecoverSuccessEvent(final int workId) {
        this.workId = workId;
    }
}
