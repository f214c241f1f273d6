package tv.solrozo.modules.solrozo.create.gallery;

/**
 * 空事件
 */
public final class VoiceRecordingEvent {
}
