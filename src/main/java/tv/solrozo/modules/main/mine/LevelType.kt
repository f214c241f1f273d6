package tv.solrozo.modules.main.mine

/**
 * Which grade the level screen shows: the singer's, the KTV room's, or the sender's (diamonds
 * spent).
 */
enum class LevelType(val value: Int) {
    Singer(1),
    KTVRoom(2),
    Money(3),
}
