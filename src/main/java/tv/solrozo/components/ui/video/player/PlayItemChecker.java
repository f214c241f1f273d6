/*
 * Single-method interface answering whether the item at a position may play.
 */
package tv.solrozo.components.ui.video.player;

public interface PlayItemChecker {
    boolean canPlayIndex(final int position);
}
