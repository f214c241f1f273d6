/*
 * Gives four activity rule kinds fixed integer indexes from 3 to 6.
 */
package tv.solrozo.modules.main.components.popup

enum class ActivityRuleType(val index: Int) {
    /**
     * An index differs from ordinal, so match on index.
     */
    Coin(3), Flower(4), MV(5), KG(6)
}
