/*
 * A mutable pair of float coordinates, printed as "x" joined with "y".
 */
package app.animation;

public class Vector2 {

    public float x;
    public float y;

    /**
     * Creates a new Vector2 with the supplied coordinates.
     */
    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2() {
        // The no-argument form starts both coordinates at 1, not 0.
        this(1, 1);
    }

    public float getY() {
        return y;
    }

    public boolean equalsXY(float x, float y) {
        return this.x == x && this.y == y;
    }

    public float getX() {
        return x;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return getX() + "x" + getY();
    }

}
