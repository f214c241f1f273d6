/*
 * Callback that receives the chosen media file together with the fragment it was chosen in.
 */
package tv.solrozo.components.ui;

import tv.solrozo.components.media.MediaFile;

public interface ChoosePhotoListener {
    void onPhotoChosen(ChoosePhotoFragment fragment, MediaFile photo);
}
