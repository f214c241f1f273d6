package tv.solrozo.modules.solrozo.create.editlyrics;

public interface LyricsEditListener {

    void onEditStart();

    void onEditEnd();

    /**
     * start and end are floats here, while onSeekTo takes a double time.
     */
    void onLineChanged(int line, float start, float end);

    void onSeekTo(double time);
}
