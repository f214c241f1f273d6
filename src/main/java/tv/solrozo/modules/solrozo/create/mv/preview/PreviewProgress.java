/*
 * Immutable pair of int width and height, each readable as a public final field or getter; no
 * checks.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

public final class PreviewProgress {
    public final int width;
    public final int height;

    public PreviewProgress(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
