package app.path;

/**
 * Consumer of path drawing data.
 */
public interface PathSink {

    /**
     * The arc takes two radii, a rotation and the large-arc and sweep flags.
     */
    void arcTo(float rX, float rY, float xAxisRotation, boolean largeArc, boolean sweep, float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void lineTo(float x, float y);

    void smoothTo(float x1, float y1, float x2, float y2);
}
