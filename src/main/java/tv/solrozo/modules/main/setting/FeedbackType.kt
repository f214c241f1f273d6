package tv.solrozo.modules.main.setting

/**
 * value is the number that identifies each type as an Int.
 */
enum class FeedbackType(val value: Int) {
    None(0),
    Play(1), // 播放功能问题
    Account(2), // 账户和 VIP 功能问题
    Vip(3), // VIP 状态问题
    Create(4), // 创作问题
}
