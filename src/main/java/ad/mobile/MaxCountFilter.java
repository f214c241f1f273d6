/*
 * Frequency limit that ignores the time argument and checks only the count.
 */
package ad.mobile;

public final class MaxCountFilter extends FrequencyLimit {
    private final int maxCount;

    public MaxCountFilter(int count) {
        if (count > 0) {
            this.maxCount = count;
        } else {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
    }

    @Override
    public final boolean allow(long now, int count) {
        // Example: with maxCount 3, a count of 3 passes and 4 fails.
        return count <= maxCount;
    }
}
