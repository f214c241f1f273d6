/*
 * Holds an optional ScreenViewHolder that can be bound, cleared and read. requireHolder throws
 * NullPointerException when nothing is bound.
 */
package tv.solrozo.base.screen

class ScreenViewHolderSlot {
    var holder: ScreenViewHolder? = null
        private set

    fun requireHolder() = holder!!

    fun hasHolder(): Boolean = holder != null

    fun clearHolder() {
        holder = null
    }

    fun bindHolder(value: ScreenViewHolder) {
        holder = value
    }
}
