package tv.solrozo.base.screen

import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.libraries.navigation.NavigationRouter

/**
 * Base of the synchronous router commands: the JSON parameter is decoded into paramClass, and the
 * model execute returns is answered as ActionResult JSON (code 0; -2 for a bad parameter, the
 * ActionException's code or -1 for a failure).
 */
abstract class ScreenAction : NavigationRouter.Action {
    open fun isEnabled(): Boolean = true

    open fun needsLogin(): Boolean = false

    open fun needsMainThread(): Boolean = true

    open fun isBlocking(): Boolean = false

    abstract fun paramClass(): KClass<*>

    abstract fun execute(input: BaseModel): BaseModel

    override fun execute(param: String): String? {
        @Suppress("UNCHECKED_CAST")
        val model = BaseModel.fromJsonStringOrNull(paramClass() as KClass<BaseModel>, param)
            ?: return ActionResult(-2).toJsonString()
        return try {
            ActionResult(0, execute(model).toJsonObject()).toJsonString()
        } catch (e: ActionException) {
            ActionResult(e.code, message = e.message ?: "").toJsonString()
        } catch (e: Throwable) {
            ActionResult(-1, message = e.message ?: "").toJsonString()
        }
    }
}
