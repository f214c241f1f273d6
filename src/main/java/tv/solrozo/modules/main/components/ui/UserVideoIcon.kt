package tv.solrozo.modules.main.components.ui

/**
 * Picks the badge UserVideoAdapter shows; None hides both the status text and the icon.
 */
enum class UserVideoIcon {
    None,

    // 参与活动
    Activity,

    // 置顶
    OnTop,

    // 选择作品
    Selected,

    // 隐藏作品
    Hidden
}
