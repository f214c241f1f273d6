/*
 * Immutable value pairing a position number in a list with whether the work is pinned.
 */
package tv.solrozo.components.work;

/**
 * 作品在列表中的位置
 */
public final class WorkPosition {
    // 位置编号
    public final int position;
    // 是否为置顶
    public final boolean pinned;

    public WorkPosition(int position, boolean pinned) {
        this.position = position;
        this.pinned = pinned;
    }
}
