/*
 * Abstract nanosecond clock, so callers can be given a different time source.
 */
package dispatch;

public abstract class TimeSource  {
    public abstract long nanoTime();
}
