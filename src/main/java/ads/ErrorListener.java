/*
 * Receives a player and the error it raised; returns a boolean.
 */
package ads;

import com.talnobex.insightvision.openadsdk.player.InsightPlayerError;

public interface ErrorListener {
   boolean onPlayerError(FocusListener player, InsightPlayerError error);
}
