/*
 * Receives callbacks when a FaceInfo is selected or removed.
 */
package tv.solrozo.modules.solrozo.create.face;

public interface FaceActionListener {

    void onFaceSelected(FaceInfo face);

    void onFaceRemoved(FaceInfo face);
}
