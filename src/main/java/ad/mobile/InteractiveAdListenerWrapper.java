/*
 * Wraps an interactive activity ad listener and passes both its callbacks, load and error, through
 * TaskExecutor.execute instead of calling the delegate directly. A null delegate turns both
 * callbacks into no-ops. The constructor is private, so only this class can create instances.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.model.AdError;
import cj.mobile.adsdk.lib.provider.PtgAdNative;

public final class InteractiveAdListenerWrapper implements PtgAdNative.InteractiveActivityAdListener {

    /**
     * May be null; each callback checks it before queuing any work.
     */
    private final PtgAdNative.InteractiveActivityAdListener delegate;

    private InteractiveAdListenerWrapper(PtgAdNative.InteractiveActivityAdListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards the interactive ad load through TaskExecutor.
     *
     * @param ad the interactive ad details
     */
    @Override
    public final void onInteractiveActivityAdLoad(final InteractiveAd ad) {
        if (delegate != null) {
            // The callback parameter is final so the anonymous Runnable can capture it. The
            // delegate is invoked when TaskExecutor runs the task, not necessarily before this
            // method returns.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onInteractiveActivityAdLoad(ad);
                }
            });
        }
    }

    /**
     * Forwards the ad error through TaskExecutor.
     *
     * @param error the error details
     */
    @Override
    public final void onError(final AdError error) {
        if (delegate != null) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onError(error);
                }
            });
        }
    }

    /**
     * This is a static accessor for the wrapped listener; it throws NullPointerException if
     * wrapper is null.
     */
    public static PtgAdNative.InteractiveActivityAdListener getDelegate(InteractiveAdListenerWrapper wrapper) {
        return wrapper.delegate;
    }
}
