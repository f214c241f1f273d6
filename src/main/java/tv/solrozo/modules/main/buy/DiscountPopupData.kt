package tv.solrozo.modules.main.buy

/**
 * What the exit discount popup offers; expireCountdown is in milliseconds.
 */
class DiscountPopupData(
    val product: MemberProduct,
    val isNewUser: Boolean,
    val expireCountdown: Long,
)
