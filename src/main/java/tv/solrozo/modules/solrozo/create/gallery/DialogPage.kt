package tv.solrozo.modules.solrozo.create.gallery

/**
 * MusicDialog 显示的等待文案：改写歌词、演唱合成、分类
 */
enum class DialogPage {
    Rewrite,
    Render,
    Classify,
}
