/*
 * Runtime exception that carries an error code, optional user info and a domain; its
 * displayMessage is just the exception message.
 */
package tv.solrozo.base

import tv.solrozo.base.utils.Displayable

open class BusinessException(
    message: String? = null,
    val code: Int = 0,
    val userInfo: Map<String, Any?>? = null,
    val domain: String? = null
) : RuntimeException(message), Displayable {
    override val displayMessage: String?
        get() = message
}
