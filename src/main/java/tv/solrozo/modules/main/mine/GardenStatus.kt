/*
 * Maps integer garden status codes to named states, and fromIndex turns a code back into a state.
 */
package tv.solrozo.modules.main.mine

enum class GardenStatus(val index: Int) {
    None(0),
    Mature(1),
    CanGrow(2),
    /**
     * No state uses index 3, so fromIndex(3) yields None.
     */
    CanGrowNewUser(4);

    companion object {
        // Unknown indexes map to None.
        fun fromIndex(i: Int): GardenStatus {
            return when (i) {
                Mature.index -> Mature
                CanGrow.index -> CanGrow
                CanGrowNewUser.index -> CanGrowNewUser
                else -> None
            }
        }
    }
}
