/*
 * Review states of a material, each keyed by an integer index.
 */
package tv.solrozo.modules.solrozo.scene

enum class MyMaterialCheckState(val index: Int) {
    Reviewing(0),
    Accepted(1),
    Rejected(2);

    companion object {
        /**
         * Index 1 gives Accepted, 2 gives Rejected, and every other value, unknown ones included,
         * falls back to Reviewing.
         */
        fun fromIndex(index: Int): MyMaterialCheckState {
            return when (index) {
                Accepted.index -> Accepted
                Rejected.index -> Rejected
                else -> Reviewing
            }
        }
    }
}
