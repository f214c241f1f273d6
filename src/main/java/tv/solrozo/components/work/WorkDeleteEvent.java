package tv.solrozo.components.work;

/**
 * 占位数据
 */
public final class WorkDeleteEvent {
}
