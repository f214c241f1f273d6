/*
 * Adapts string-in, string-out actions to typed handlers: doAction parses the JSON parameter into
 * modelClass, passes it to runAction, and serializes the outcome or failure as an ActionResult for
 * the callback.
 */
package tv.solrozo.base.screen

import app.util2.TryResult

import kotlin.reflect.KClass

import tv.solrozo.base.BaseModel

abstract class AsyncModelWorker : ActionHandler() {
    abstract val modelClass: KClass<*>
    abstract fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit

    override fun doAction(param: String, callback: (String) -> Unit): (TryResult<Any>) -> Unit {
        @Suppress("UNCHECKED_CAST")
        val t = BaseModel.fromJsonStringOrNull(modelClass as KClass<BaseModel>, param) ?: run {
            // The parameter could not be parsed into the model type
            callback(ActionResult(-2).toJsonString())
            // runAction never starts here, so a do-nothing function is returned.
            return {}
        }
        return runAction(t) {
            try {
                // A result that is not a BaseModel fails this cast and reaches the Throwable
                // branch.
                val md = it.getOrThrow() as BaseModel
                callback(ActionResult(0, md.toJsonObject()).toJsonString())
            } catch (e: ActionException) {
                // Reply codes: 0 success, -2 unparsable parameter, -1 other failures, otherwise
                // the exception's own code.
                callback(ActionResult(e.code, message = e.message ?: "").toJsonString())
            } catch (e: Throwable) {
                callback(ActionResult(-1, message = e.message ?: "").toJsonString())
            }
        }
    }
}
