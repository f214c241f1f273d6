/*
 * Business exception with a fixed preset message and the default code 0.
 */
package tv.solrozo.base

class NeedLoginException : BusinessException("请先登录")
