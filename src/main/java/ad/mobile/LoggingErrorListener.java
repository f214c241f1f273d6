/*
 * A single eagerly created error callback that writes each AdError's message to the SDK logger and
 * does nothing else.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.model.AdError;
import cj.mobile.adsdk.lib.utils.Logger;

public final class LoggingErrorListener implements cj.mobile.adsdk.lib.interf.Error {
    private static final LoggingErrorListener instance = new LoggingErrorListener();

    private LoggingErrorListener() {
    }

    public static cj.mobile.adsdk.lib.interf.Error getInstance() {
        return instance;
    }

    @Override
    public final void onError(AdError error) {
        Logger.e(error.getMessage());
    }
}
