/*
 * Receives events from a CropVideoControlView: press and release, range drags and range
 * adjustments with left and right offsets, seeks to a position and zoom ratio changes, always with
 * the view passed first.
 */
package tv.solrozo.modules.solrozo.create.crop;

public interface CropVideoControlListener {
    void onPressed(CropVideoControlView controlView);

    void onRangeDragged(CropVideoControlView controlView, double leftOffset, double rightOffset);

    void onRangeAdjusted(CropVideoControlView controlView, double leftOffset, double rightOffset);

    void onSeeked(CropVideoControlView controlView, double seekPos);

    void onZoomed(CropVideoControlView controlView, double ratio);

    void onReleased(CropVideoControlView controlView);
}
