/*
 * Single-method check that accepts or rejects each given line string.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser;

public interface LyricLineFilter {
    boolean accept(String line);
}
