/*
 * Turns an integer code or a lowercase name into Sex, falling back to Unknown.
 */
package tv.solrozo.components.user

enum class Sex(val index: Int) {
    Male(0),
    Female(1),
    Unknown(2);

    companion object {
        fun fromIndex(i: Int): Sex {
            // Code 2 and unlisted codes such as -1 both give Unknown.
            return when (i) {
                Male.index -> Male
                Female.index -> Female
                else -> Unknown
            }
        }

        /**
         * The match is exact and case-sensitive, so "Male" gives Unknown.
         */
        fun fromName(name: String): Sex {
            return when (name) {
                "male" -> Male
                "female" -> Female
                else -> Unknown
            }
        }
    }
}
