package tv.solrozo.modules.main.buy

/**
 * How a diamond or flower purchase is paid.
 */
enum class PayMethod {
    Wechat,
    Alipay,
    Coin,
}

/**
 * Which WeChat route an order took: the app SDK or the mini program.
 */
enum class WechatPayMethod {
    SDK,
    MiniProgram,
}
