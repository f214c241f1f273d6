package tv.solrozo.modules.solrozo.create.choosematerial.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.CacheWriter

@Serializable
class OnlineMaterialSearchHistory(
  val words: MutableList<String> = mutableListOf()
) : BaseModel() {
  fun addHistory(word: String) {
    // Case-insensitive removal keeps one entry per word, so re-searching "Rain" after "rain" moves
    // it to the front instead of duplicating.
    words.removeIf { it.equals(word, ignoreCase = true) }
    words.add(0, word)

    // Newest entries are kept at the front; drop the oldest beyond 50.
    while (words.size > 50) {
      words.removeLast()
    }

    // Persists the whole history after every add.
    CacheWriter.save(this)
  }
}
