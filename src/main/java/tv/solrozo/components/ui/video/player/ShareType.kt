package tv.solrozo.components.ui.video.player

/**
 * Two constants, so an exhaustive `when` over this enum needs exactly two branches.
 */
enum class ShareType {
    WechatOnly, All
}
