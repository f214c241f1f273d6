/*
 * Keeps recent search words newest first in one shared instance, which is loaded lazily from the
 * cache and saved back after every addition.
 */
package tv.solrozo.modules.main.main.search

import tv.solrozo.base.CacheWriter
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchHistory(
    private val words: MutableList<String> = mutableListOf()
) : BaseModel() {
    
    fun addHistory(word: String) {
        // Matching ignores case, so adding "Cat" after "cat" leaves only "Cat", now at the front.
        words.removeIf { it.equals(word, ignoreCase = true) }
        words.add(0, word)
        // Caps the list at 50, so a 51st word drops the oldest.
        while (words.size > 50) {
            words.removeLast()
        }
        CacheWriter.save(this)
    }
    
    /**
     * Returns the live list itself, so changes made by callers are not saved.
     */
    fun getWords() = words
    
    companion object {
        @get:JvmName("instanceValue")
        private val instance: SearchHistory by lazy {
            // Falls back to an empty history when the cache holds none.
            CacheWriter.load(SearchHistory::class) ?: SearchHistory()
        }
        
        fun getInstance() = instance
    }
}
