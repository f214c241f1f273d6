/*
 * Maps each song type to a fixed integer index and resolves a nullable integer back to its type.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

enum class MVOnlineSongType(val index: Int) {
    Song(1),
    Essay(2),
    Poetry(3),
    CopyWriting(4);
    companion object {
        fun fromIndex(integer: Int?): MVOnlineSongType {
            return if (integer == Song.index) {
                Song
            } else if (integer == Essay.index) {
                Essay
            } else if (integer == Poetry.index) {
                Poetry
            } else if (integer == CopyWriting.index) {
                CopyWriting
            } else {
                Song
            }
        }
    }
}
