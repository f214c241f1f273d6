/*
 * Recovery states, each tied to a fixed index: 1 for NotStarted, 2 for Recovering.
 */
package tv.solrozo.modules.main.mine

enum class RecoverStatus(val index: Int) {
    NotStarted(1),
    Recovering(2)
}
