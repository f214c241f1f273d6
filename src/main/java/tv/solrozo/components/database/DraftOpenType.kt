/*
 * Ways of opening a draft, each carrying a fixed integer code.
 */
package tv.solrozo.components.database

enum class DraftOpenType constructor(val value: Int) {
    MV(1),
    Edit(3)
}
