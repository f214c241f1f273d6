package tv.solrozo.modules.solrozo.create.editlyrics;

/**
 * Events from EditLyricsView: a tapped line, the time under the centre line while scrolling, a
 * drag that would bring two lines closer than allowed, and the start of a line drag.
 */
public interface LyricsEditListener {

    void onLyricClick(int position, float x, float y);

    void onPlayProgress(double second);

    void onDragTooClose();

    void onDragStart();
}
