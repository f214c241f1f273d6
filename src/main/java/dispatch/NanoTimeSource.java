/*
 * TimeSource backed by System.nanoTime, shared through INSTANCE.
 */
package dispatch;

public final class NanoTimeSource extends TimeSource {
    public static final NanoTimeSource INSTANCE = new NanoTimeSource();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
