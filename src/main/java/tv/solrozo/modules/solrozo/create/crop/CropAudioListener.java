/*
 * Zoom and seek callbacks, each receiving the CropAudioView and a double range.
 */
package tv.solrozo.modules.solrozo.create.crop;

public interface CropAudioListener {
    void onCropAudioZoom(CropAudioView audioView, double range);

    void onCropAudioSeek(CropAudioView audioView, double range);
}
