/*
 * Callback that receives the reporting player and its error, returning a boolean.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.player.InsightPlayerError;

public interface PlayerErrorListener {
    boolean onError(FocusListener player, InsightPlayerError error);
}
