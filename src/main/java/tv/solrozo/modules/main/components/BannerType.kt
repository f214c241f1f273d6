/*
 * Two banner categories, each paired with a fixed integer value.
 */
package tv.solrozo.modules.main.components

enum class BannerType(val value: Int) {
    Mine(1),
    User(2)
}
