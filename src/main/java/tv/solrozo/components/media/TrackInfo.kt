/*
 * Track holder with id, title and artist; id and title via getters.
 */
package tv.solrozo.components.media

class TrackInfo(private val id: Long = 0, private val title: String = "", val artist: String = "") {

    fun getId(): Long { return id }

    fun getTitle(): String { return title }

}
