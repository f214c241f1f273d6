/*
 * Immutable wrapper around one int index, readable by field or getter.
 */
package tv.solrozo.modules.solrozo.create.face;

public final class FaceIndexHolder {
    public final int index;

    public FaceIndexHolder(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
