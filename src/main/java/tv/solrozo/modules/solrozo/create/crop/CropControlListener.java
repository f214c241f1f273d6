/*
 * Callbacks from CropVideoControlView for touch down and up, a range still changing and a changed
 * range, seeks and progress, with times passed as doubles.
 */
package tv.solrozo.modules.solrozo.create.crop;

public interface CropControlListener {

    void onTouchDown(CropVideoControlView view);

    void onRangeChanging(CropVideoControlView view, double begin, double end);

    void onSeek(CropVideoControlView view, double time);

    void onProgress(CropVideoControlView view, double progress);

    void onRangeChanged(CropVideoControlView view, double begin, double end);

    void onTouchUp(CropVideoControlView view);
}
