/*
 * Maps the draft's integer song type code to MV or Recite. fromValue returns null for any other
 * code, such as 2.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

enum class MVDraftSongType(val value: Int) {
    MV(1), Recite(3);
    companion object {
        fun fromValue(value: Int): MVDraftSongType? {
            return when(value) {
                MV.value -> MV
                Recite.value -> Recite
                else -> null
            }
        }
    }
}
