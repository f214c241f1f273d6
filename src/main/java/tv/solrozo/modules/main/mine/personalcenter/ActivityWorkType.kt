/*
 * Pairs each enum constant with a fixed integer code.
 */
package tv.solrozo.modules.main.mine.personalcenter

enum class ActivityWorkType(val value: Int) {
    /**
     * Codes differ from ordinals: MV is ordinal 0 but value 1.
     */
    MV(1), KG(2)

}
