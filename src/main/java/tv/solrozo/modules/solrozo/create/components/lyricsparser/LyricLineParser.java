/*
 * Decides whether one text line counts as a lyric line.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser;

public interface LyricLineParser {

    boolean isLyricLine(String line);
}
