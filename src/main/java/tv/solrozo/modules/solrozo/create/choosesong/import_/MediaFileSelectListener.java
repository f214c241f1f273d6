/*
 * Called with the MediaFile the user picked.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_;

import tv.solrozo.components.media.MediaFile;

public interface MediaFileSelectListener {

    void onFileSelected(MediaFile file);
}
