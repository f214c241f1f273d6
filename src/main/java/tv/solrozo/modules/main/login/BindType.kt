package tv.solrozo.modules.main.login

/**
 * Each constant carries an explicit integer index, matching its declaration order.
 */
enum class BindType(val index: Int) {
    BindOnly(0),
    Login(1)
}
