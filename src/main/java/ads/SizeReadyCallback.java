package ads;

/**
 * Called with the target width and height once known.
 */
public interface SizeReadyCallback {
    /**
     * 大小已就绪
     *
     * @param width  width
     * @param height height
     */
    void onSizeReady(int width, int height);
}
