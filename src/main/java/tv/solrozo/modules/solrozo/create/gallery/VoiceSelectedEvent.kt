package tv.solrozo.modules.solrozo.create.gallery

/**
 * 编辑中换了演唱者，预览页重新生成歌曲
 */
class VoiceSelectedEvent
