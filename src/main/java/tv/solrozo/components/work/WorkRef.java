package tv.solrozo.components.work;

/**
 * 标识一个作品
 */
public final class WorkRef {
    public final int workId;

    /**
     * Holds only the id, so equality is not by workId.
     */
    public WorkRef(final int workId) {
        this.workId = workId;
    }
}
