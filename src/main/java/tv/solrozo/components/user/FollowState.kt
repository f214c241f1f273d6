/*
 * Maps the integer follow codes 0, 1 and 2 to enum constants, each of which stores its code in
 * index.
 */
package tv.solrozo.components.user

enum class FollowState(val index: Int) {
    NotFollowed(0),
    Followed(1),
    FollowedEachOther(2);

    companion object {
        // Unknown indices fall back to NotFollowed
        fun fromIndex(i: Int): FollowState {
            // Branches compare against each constant's index, so 2 gives FollowedEachOther.
            return when (i) {
                Followed.index -> Followed
                FollowedEachOther.index -> FollowedEachOther
                else -> NotFollowed
            }
        }
    }
}
