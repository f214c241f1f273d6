/*
 * Maps each message category to its integer code.
 */
package tv.solrozo.modules.main.components

enum class MessageType(val value: Int) {
    Like(1),
    Comment(2),
    Official(3),
    User(4),
    Flower(6)
}
