/*
 * Keeps recent search words newest first: addHistory drops any case-insensitive duplicate, inserts
 * the word at index 0, trims the list, then saves this whole object through CacheWriter.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.CacheWriter

/**
 * 搜索历史，最多缓存50条
 */
@Serializable
class OnlineSongSearchHistory(
    val words: MutableList<String> = mutableListOf()
) : BaseModel() {
    /**
     * 新增搜索词到历史，并保存缓存
     * @param word 搜索词
     */
    fun addHistory(word: String) {
        // 先移除已存在的相同项（不区分大小写）
        words.removeIf { it.equals(word, ignoreCase = true) }

        // 添加到列表开头
        words.add(0, word)

        // 限制最多50条
        while (words.size > 50) {
            // Removing from the end drops the oldest words, so 51 entries become 50.
            words.removeAt(words.lastIndex)
        }

        // 保存缓存
        CacheWriter.save(this)
    }
}
