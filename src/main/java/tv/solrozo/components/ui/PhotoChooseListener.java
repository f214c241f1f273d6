/*
 * Callback receiving the chooser fragment and the MediaFile picked in it.
 */
package tv.solrozo.components.ui;

import tv.solrozo.components.media.MediaFile;

/**
 * 监听图片选择
 */
public interface PhotoChooseListener {
    void onPhotoChosen(final ChoosePhotoFragment chooser, final MediaFile file);
}
