/*
 * Gives two fragment names fixed integer codes; read value (1 or 2), not ordinal.
 */
package tv.solrozo.modules.main.mine

enum class SendFlowerType(val value: Int) {
    FollowFragment(1),
    FlowerFragment(2)
}
