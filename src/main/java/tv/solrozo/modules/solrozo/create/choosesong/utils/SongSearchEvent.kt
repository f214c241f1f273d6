package tv.solrozo.modules.solrozo.create.choosesong.utils

/**
 * 打开在线搜索：歌名和歌手（可为空）
 */
class SongSearchEvent(val keyword: String? = null, val type: String? = null)
