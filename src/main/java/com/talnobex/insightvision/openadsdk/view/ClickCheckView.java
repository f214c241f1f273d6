/*
 * Records when a touch goes down and up, then lets performClick through only when a down was seen
 * and the up followed it within 200 milliseconds; otherwise it refuses the click and returns
 * false. dispatchTouchEvent writes the shared timestamps and flag before passing the event on, and
 * performClick reads them and then clears them. A press must therefore go through dispatch before
 * its click is checked.
 */
package com.talnobex.insightvision.openadsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ads.AdLog;
import ads.StringDecoder;

public class ClickCheckView extends RelativeLayout {
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN; zero means no press since creation or since
     * the last accepted click.
     */
    public long downTime = 0;
    public long upTime = 0;
    /**
     * Set by each ACTION_DOWN and cleared only after an accepted click, so a refused click leaves
     * it set.
     */
    public boolean pendingClick = false;

    public ClickCheckView(Context context) { super(context); }
    public ClickCheckView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ClickCheckView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AdLog.d(StringDecoder.decode("DmjdlDifdlWjfx"), StringDecoder.decode("NpujpoFwfou!bdujpo!>!") + event.getAction() + StringDecoder.decode("-!Upvdi!dppsejobuft;!y>") + event.getX() + StringDecoder.decode("-!z>") + event.getY());
        int mAction = event.getAction();
        switch (mAction) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                pendingClick = true;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                break;
        }
        // The timestamps are taken before delegating, so they are recorded even when a child
        // consumes the event.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        AdLog.d(StringDecoder.decode("DmjdlDifdlWjfx"), StringDecoder.decode("qfsgpsnDmjdl"));
        // If ACTION_UP never arrives, upTime is 0 or stale and the difference is negative, so the
        // check rejects it. Example: down=1000, up=1150 gives 150 < 200, accepted.
        if (pendingClick && downTime != 0 && upTime >= downTime && (upTime - downTime) < 200) {
            AdLog.d(StringDecoder.decode("DmjdlDifdlWjfx"), StringDecoder.decode("dmjdl!tvddftt"));
            boolean perform = super.performClick();
            // Clearing all three means a second performClick with no new press fails the downTime
            // != 0 check.
            downTime = 0;
            upTime = 0;
            pendingClick = false;
            return perform;
        } else {
            AdLog.d(StringDecoder.decode("DmjdlDifdlWjfx"), StringDecoder.decode("Cmpdlfe!qfsgpsnDmjdl-!opu!b!wbmje!dmjdl"));
            return false;
        }
    }
}
