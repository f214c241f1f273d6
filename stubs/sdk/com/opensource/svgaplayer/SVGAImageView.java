// Stand-in for SVGAPlayer's view (the renderer is not rebuilt): an ImageView that plays an animation of no frames, so a started play finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private boolean animating;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) startAnimation();
    }

    public void startAnimation() {
        if (videoItem == null) return;
        animating = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (!animating) return;
                animating = false;
                if (callback != null) callback.onFinished();
            }
        });
    }

    public void stopAnimation() {
        if (!animating) return;
        animating = false;
        if (callback != null) callback.onFinished();
    }
}
