package tv.solrozo.components.work;

/**
 * Final and empty, so it holds no state and cannot be extended.
 */
public final class WorkOnTopEvent {
}
