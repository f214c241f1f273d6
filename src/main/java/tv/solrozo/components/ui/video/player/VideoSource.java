/*
 * A playable video entry: its title, its backing file and whether it can be played.
 */
package tv.solrozo.components.ui.video.player;

import java.io.File;

public interface VideoSource {
    String getTitle();

    File getFile();

    boolean isPlayable();
}
