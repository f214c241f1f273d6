/*
 * Throwable carrying an integer code; AsyncModelWorker copies that code into its ActionResult
 * reply.
 */
package tv.solrozo.base.screen

class ActionException(val code: Int, message: String) : Throwable(message)
