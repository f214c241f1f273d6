/*
 * Drives a screen that lists the user's collected scenes, lets the user search them, and sends a
 * picked scene on to video cropping. refreshScene and searchScene load a first page into the view
 * model's scenes LiveData. loadMoreScene then adds further pages, either by the seq cursor or by a
 * search offset. The presenter's loading and hasMore flags gate that paging, and the first-page
 * loads reset hasMore. onCreate must run before cropScene, because cropScene reads the lateinit
 * chooseMaterialData.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.collection

import tv.solrozo.components.utils.UrlResolver
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import tv.solrozo.components.account.AccountManager
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.online.CommonSceneResponse
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItem
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.crop.CropVideoArguments
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsVideoInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment

class ChooseMaterialCollectionPresenter :
    BasePresenter() {
    /**
     * The cast fails if the screen is given any view model other than
     * ChooseMaterialCollectionViewModel.
     */
    val screenModel: ChooseMaterialCollectionViewModel get() = viewModel as ChooseMaterialCollectionViewModel

    /**
     * Set only while a loadMoreScene page is in flight, so a second scroll trigger does not
     * request the same page twice.
     */
    private var loading = false
    /**
     * Set false when a page comes back empty, which stops paging; a new search or refresh sets it
     * true again.
     */
    private var hasMore = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collection screen has to sit above a ChooseMaterialFragment, because it reads that
        // screen's data; without one it fails at once.
        screenModel.chooseMaterialData =
            getScopedData(ChooseMaterialFragment::class.java, ChooseMaterialData::class.java) as ChooseMaterialData
    }

    /**
     * Navigation is reached only after downloadResource returns, and the scene is recorded as
     * selected before the crop screen opens.
     */
    fun cropScene(scene: SceneItem, uri: Uri) {
        launchWithoutLoading {
            ResourceDownloader.downloadResource(
                UrlResolver.getCdnUrl(scene.scene.compressPath),
                scene.scene.compressFile
            )
            screenModel.selectedScene = scene
            screenNavigator?.openWithArguments(
                CropVideoFragment::class.java,
                CropVideoArguments(
                    title = screenModel.chooseMaterialData.arguments.title,
                    videoInfo = CropVideoArgumentsVideoInfo(uri = uri, duration = scene.scene.duration),
                    leftDuration = screenModel.chooseMaterialData.arguments.leftDuration,
                    cropRatio = screenModel.chooseMaterialData.arguments.shape.ratio,
                    scene = scene.scene.toCropArguments(scene.user.toUser())
                )
            )
        }
    }

    /**
     * Always asks from offset 0 and replaces the whole list, so results for an earlier keyword are
     * dropped.
     */
    fun searchScene(complete: (e: Throwable?) -> Unit) {
        launchWithoutLoading {
            val screenData = screenModel

            val response = NetworkManager.request(
                CollectSearchRequest(
                    CollectSearchRequestBody(
                        keywords = screenData.keyword,
                        offset = 0
                    )
                ),
                CommonSceneResponse::class
            ).data
            screenData.scenes.value = response.list
            // An empty result still clears the list and is shown to the user as a message.
            if (response.list.isEmpty()) {
                showMessage("没有搜索到素材")
            }
            hasMore = true
            complete(null)
        }
    }

    /**
     * Does nothing when logged out. Otherwise it requests the first page with an empty seq and
     * keeps the returned seq as the cursor for loadMoreCollectionScene.
     */
    fun refreshScene(complete: (e: Throwable?) -> Unit) {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        launchWithoutLoading {
            val response = NetworkManager.request(
                CollectListRequestBody("", 1),
                CollectRequestResponse::class
            ).data
            val viewModel = screenModel
            screenModel.scenes.value = response.list
            screenModel.seq = response.seq
            hasMore = true
            complete(null)
        }
    }

    /**
     * The loading and hasMore checks run inside the coroutine, on viewModelScope. A non-empty
     * keyword selects search paging; for example, keyword "" pages the plain collection instead.
     */
    fun loadMoreScene() {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        screenModel.viewModelScope.launch {
            if (loading) {
                return@launch
            }
            if (!hasMore) {
                return@launch
            }
            try {
                loading = true
                if (screenModel.keyword.isNotEmpty()) {
                    loadMoreSearchCollection()
                } else {
                    loadMoreCollectionScene()
                }
            } catch (e: Throwable) {
                hasMore = true
            } finally {
                // Clearing the flag in finally lets a later scroll request a page even after a
                // failed one.
                loading = false
            }
        }
    }

    /**
     * scenes is captured before the request so the later equals check, which compares list
     * contents, can tell whether the list changed meanwhile. A null seq is sent as an empty
     * string.
     */
    private suspend fun loadMoreCollectionScene() {
        val viewModel = screenModel
        val scenes = screenModel.scenes.value
        val response = NetworkManager.request(
            CollectListRequestBody(screenModel.seq ?: "", 1),
            CollectRequestResponse::class
        ).data
        if (response.list.isEmpty()) {
            hasMore = false
        } else if (scenes == screenModel.scenes.value) {
            // Only append when the list was not replaced while the page was loading
            screenModel.seq = response.seq
            screenModel.scenes.value = screenModel.scenes.value?.toMutableList()?.apply {
                addAll(response.list)
            }
        }
    }

    /**
     * Paging is by offset instead of seq: with 20 scenes shown the next request uses offset 20,
     * and a null list gives 0. seq is not updated here.
     */
    private suspend fun loadMoreSearchCollection() {
        val screenData = screenModel
        val body = CollectSearchRequestBody(
            screenData.keyword,
            offset = screenData.scenes.value?.size ?: 0
        )
        val scenes = screenData.scenes.value
        val response = NetworkManager.request(
            CollectSearchRequest(body),
            CollectRequestResponse::class
        ).data
        if (response.list.isEmpty()) {
            hasMore = false
        } else if (scenes == screenData.scenes.value) {
            // Only append when the list was not replaced while the page was loading
            screenData.scenes.value = screenData.scenes.value?.toMutableList()?.apply {
                addAll(response.list)
            }
        }
    }
}
