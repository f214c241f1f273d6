/*
 * Business exception with a fixed preset message and the default code 0.
 */
package tv.solrozo.base

class DefaultBusinessException : BusinessException("出错了，请稍后再试")
