/*
 * Bridges H5 page actions to app services: sharing, giving flowers and reading the user's flower
 * balance. share runs its own coroutine in the view model's scope, while the other two go through
 * launchWithLoading. A completed giveFlower is announced to observers through vm.events.
 */
package tv.solrozo.components.ui.h5

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.work.WorkManager

class H5Presenter : BasePresenter() {
    private val vm: H5ViewModel get() = viewModel as H5ViewModel


    fun share(scene:WXShareScene, data: H5ShareData, callback:(Throwable?)->Unit){
        vm.viewModelScope.launch {
            try{
                showLoading();
                ShareUtils.shareWebpageToWeixin(
                    title = data.title, desc = data.desc, url = data.url,
                    icon = data.icon, scene = scene
                ) {
                    // The share outcome is posted through handler rather than passed to callback
                    // directly.
                    handler.post {
                        callback(it)
                    }
                }
            }catch (e: Throwable){
                // Errors thrown while starting the share reach callback here, without going
                // through handler.
                callback(e)
            }finally {
                hideLoading()
            }

        }
    }

    fun giveFlower(userId:Int,workId:Int,amount:Int){
        launchWithLoading {
            WorkManager.giveFlower(userId, workId, amount)
            // This runs only if giveFlower returned without throwing.
            vm.events.fire(null)
        }
    }

    fun requestUserFlowerAmount(callback: (Int) -> Unit){
        launchWithLoading {
            callback(UserInfoManager.getUserFlowerAmount())
        }
    }
}
