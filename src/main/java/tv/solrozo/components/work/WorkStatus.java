/*
 * Immutable value holding an enabled flag and a count, exposed both as public final fields and
 * through matching getters.
 */
package tv.solrozo.components.work;

// 作品可用状态
public final class WorkStatus {
    public final boolean enabled;
    public final int count;

    public WorkStatus(final boolean enabled, final int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getCount() {
        return count;
    }
}
