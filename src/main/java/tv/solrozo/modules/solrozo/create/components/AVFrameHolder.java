/*
 * Holds one AVFrame reference, set at construction and exposed both as a public final field and
 * through getFrame.
 */
package tv.solrozo.modules.solrozo.create.components;

import tv.solrozo.renderer.library.video.AVFrame;

public final class AVFrameHolder {
    public final AVFrame frame;

    public AVFrameHolder(AVFrame frame) {
        this.frame = frame;
    }

    public final AVFrame getFrame() {
        return frame;
    }
}
