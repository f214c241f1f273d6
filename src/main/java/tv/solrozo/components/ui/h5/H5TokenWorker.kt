/*
 * Hands the current account's token to the caller as H5TokenData. Because needsLogin is false,
 * this worker checks for the account and token itself.
 */
package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ActionException
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.components.account.AccountManager

class H5TokenWorker : ScreenAction() {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun needsLogin(): Boolean {
        return false
    }

    override fun needsMainThread(): Boolean {
        return false
    }

    override fun isBlocking(): Boolean {
        return false
    }

    override fun execute(input: BaseModel): BaseModel {
        return getToken(input as EmptyModel)
    }

    override fun paramClass(): KClass<*> {
        return EmptyModel::class
    }

    fun getToken(param: EmptyModel): H5TokenData{
        val account = AccountManager.currentAccount()
        // A missing account and a null token both throw ActionException with code -3 and an empty
        // message, so no empty token is ever returned.
        val token = account?.token ?: throw ActionException(-3, "")
        return H5TokenData(token = token)
    }
}
