/*
 * Pairs each of two enum constants with a fixed integer code, 1 or 2, in value.
 */
package tv.solrozo.modules.main.chat.message

enum class SendFlowerType(val value:Int) {
    FollowFragment(1),
    FlowerFragment(2)
}
