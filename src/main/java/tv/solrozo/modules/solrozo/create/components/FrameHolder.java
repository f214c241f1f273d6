/*
 * Holds one AVFrame in a final field exposed by getFrame; the reference is stored as given, not
 * copied.
 */
package tv.solrozo.modules.solrozo.create.components;

import tv.solrozo.renderer.library.video.AVFrame;

/**
 * @desc 视频画面持有者对象
 */
public final class FrameHolder {

    public final AVFrame frame;

    public FrameHolder(AVFrame frame) {
        this.frame = frame;
    }

	public final AVFrame getFrame()
	{
		return frame;
	}
}
