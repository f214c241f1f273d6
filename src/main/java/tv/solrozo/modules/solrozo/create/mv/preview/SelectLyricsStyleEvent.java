package tv.solrozo.modules.solrozo.create.mv.preview;

/**
 * 空事件
 */
public final class SelectLyricsStyleEvent {
}
