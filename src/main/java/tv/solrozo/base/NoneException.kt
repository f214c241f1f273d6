/*
 * Business exception with no message, so its displayMessage is null.
 */
package tv.solrozo.base

class NoneException : BusinessException()
