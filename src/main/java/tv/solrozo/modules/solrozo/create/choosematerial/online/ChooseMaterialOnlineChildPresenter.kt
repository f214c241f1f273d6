/*
 * Presents one tab of online scenes the user can pick as video material, and adds the chosen
 * scenes to a selection that the parent material screen shares. Every first-page load
 * (refreshScene, searchScene, searchFaceScene) replaces the view model's sceneList. loadMoreScene
 * appends later pages, using whichever cursor the tab uses: the seq string for Privilege tabs,
 * lastId for face-tag search, or the current list size as offset for keyword and title search. The
 * hasMore and loading flags live in the presenter and gate paging, while all list, cursor and
 * selection state lives in ChooseMaterialOnlineChildViewModel. onCreate must run before any
 * selection call, because it attaches the shared ChooseMaterialData those calls read.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.crop.CropVideoArguments
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsVideoInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.scene.MyFaceSceneRequest
import tv.solrozo.modules.solrozo.scene.MyFaceSceneResponse
import tv.solrozo.base.CacheWriter

class ChooseMaterialOnlineChildPresenter : BasePresenter() {
    /**
     * Paging stops when this is cleared by an empty page or a null Privilege cursor. First-page
     * loads set it again, and a failed load-more also sets it back to true.
     */
    private var hasMore = true
    /**
     * Guards loadMoreScene so that only one page request runs at a time; it is set and cleared
     * only inside that method's coroutine.
     */
    private var loading = false

    /**
     * Adds nothing itself: it fetches the clip and hands it to the crop screen, which works on the
     * local file that uri points at.
     */
    private fun cropScene(sceneItem: SceneItem, uri: Uri) {
        launchWithLoading {
            // Downloads the compressed clip into compressFile before navigating, so the crop
            // screen opens on a file already on disk.
            val url = UrlResolver.getCdnUrl(sceneItem.scene.compressPath)
            ResourceDownloader.downloadResource(url, sceneItem.scene.compressFile)

            (viewModel as ChooseMaterialOnlineChildViewModel).sceneItem = sceneItem

            // Only the Selected and All tabs forward the scene's author; for other tab types user
            // is null and the crop arguments carry no scene.
            val user = if (
                (viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Selected
                ||
                (viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.All
            ) {
                sceneItem.user
            } else null

            // When screenNavigator is null this call is skipped and no crop screen opens, though
            // the download above has already happened.
            screenNavigator?.openWithArguments(
                CropVideoFragment::class.java,
                CropVideoArguments(
                    title = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.title,
                    videoInfo = CropVideoArgumentsVideoInfo(
                        uri = uri,
                        duration = sceneItem.scene.duration,
                    ),
                    scene = user?.toUser()?.let {
                        // Scene crop arguments exist only when both the item's user and its
                        // toUser() result are non-null.
                        sceneItem.scene.toCropArguments(it)
                    },
                    cropRatio = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.ratio,
                    leftDuration = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.leftDuration
                )
            )
        }
    }

    /**
     * Loads the first page keyed on the parent screen's title. A Privilege tab sends an empty seq
     * to start from the beginning and stores the returned seq as its cursor; a null seq is stored
     * as "", which refreshScene reads as the last page. Other tabs send offset 0, using the
     * Selected request for Selected tabs and the plain search request for all others.
     */
    private suspend fun getRecommendData() = if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Privilege) {
        val seq = NetworkManager.request(
            MyFaceSceneRequest(""),
            MyFaceSceneResponse::class
        ).data
        (viewModel as ChooseMaterialOnlineChildViewModel).seq = seq.seq ?: ""
        // Wraps the Privilege result in the common response shape so callers handle both branches
        // alike; the third argument is fixed at 0.
        CommonSceneResponse(
            seq.list.map { it.toSceneInfo() },
            seq.count,
            0
        )
    } else NetworkManager.request(
        if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Selected)
            SelectedSceneSearchRequest(
                SceneSearchRequestBody(
                    keywords = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.title,
                    offset = 0,
                    shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                )
            ) else SceneSearchRequest(
            SceneSearchRequestBody(
                keywords = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.title,
                offset = 0,
                shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
            )
        ),
        CommonSceneResponse::class
    ).data

    /**
     * lastId is reset to 0 before the body reads it, so a new face search always starts from the
     * beginning rather than from an earlier cursor.
     */
    private suspend fun getSearchFaceRecommendData(): CommonSceneResponse {
        (viewModel as ChooseMaterialOnlineChildViewModel).lastId = 0
        return NetworkManager.request(
            SceneFaceSearchRequest(
                SceneFaceSearchRequestBody(
                    face_type = (viewModel as ChooseMaterialOnlineChildViewModel).faceTypes ?: emptyList(),
                    last_id = (viewModel as ChooseMaterialOnlineChildViewModel).lastId,
                    shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                )
            ),
            CommonSceneResponse::class
        ).data
    }

    /**
     * Same branching as getRecommendData, but non-Privilege tabs search on the user's keyword
     * instead of the title. Privilege tabs ignore the keyword and restart their seq cursor.
     */
    private suspend fun getSearchRecommendData() = if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Privilege) {
        val seq = NetworkManager.request(
            MyFaceSceneRequest(""),
            MyFaceSceneResponse::class
        ).data
        (viewModel as ChooseMaterialOnlineChildViewModel).seq = seq.seq ?: ""
        CommonSceneResponse(
            seq.list.map { it.toSceneInfo() },
            seq.count,
            0
        )
    } else
        NetworkManager.request(
            if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Selected)
                SelectedSceneSearchRequest(
                    SceneSearchRequestBody(
                        keywords = (viewModel as ChooseMaterialOnlineChildViewModel).keyword,
                        offset = 0,
                        shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                    )
                ) else SceneSearchRequest(
                SceneSearchRequestBody(
                    keywords = (viewModel as ChooseMaterialOnlineChildViewModel).keyword,
                    offset = 0,
                    shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index
                )
            ),
            CommonSceneResponse::class
        ).data

    /**
     * Uses the cached category tags when CacheWriter has them; the network is hit only when the
     * cache returns null, because the let block yields Unit, which is non-null. postValue lets the
     * result be posted from any thread.
     */
    fun loadCategory() {
        CacheWriter.load(CategoryTagResponse::class)?.let {
            (viewModel as ChooseMaterialOnlineChildViewModel).tagList.postValue(it.normal)
        } ?: NetworkManager.request(
            SceneCategoryTagsRequest(),
            CategoryTagResponse::class
        ) {
            try {
                val response: CategoryTagResponse = it.getOrThrow().data
                // Caches the whole response before posting, so later calls to loadCategory skip
                // the request.
                CacheWriter.save(response)

                (viewModel as ChooseMaterialOnlineChildViewModel).tagList.postValue(response.normal)
            } catch (e: Throwable) {
                // A failed request is only printed; tagList keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    /**
     * The body is built from the current lastId before suspending, and the list reference is
     * captured so the result can be matched against whatever list exists after the response
     * arrives.
     */
    private suspend fun loadMoreFaceSearchRecommendData() {
        val body = SceneFaceSearchRequestBody(
            face_type = (viewModel as ChooseMaterialOnlineChildViewModel).faceTypes ?: emptyList(),
            last_id = (viewModel as ChooseMaterialOnlineChildViewModel).lastId,
            shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
        )
        val list = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value
        val response = NetworkManager.request(
            SceneFaceSearchRequest(body),
            CommonSceneResponse::class
        ).data
        // An empty page ends paging. A non-empty page whose list was replaced meanwhile is
        // dropped, and lastId is not advanced, so the new search keeps its own cursor.
        if (response.list.isEmpty())
            hasMore = false
        // Only append when the list was not replaced while the page was loading
        else if (list == (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value) {
            (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value =
                (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.toMutableList()
                    ?.apply { addAll(response.list) }
            (viewModel as ChooseMaterialOnlineChildViewModel).lastId = response.last_id
        }
    }

    /**
     * For Privilege tabs the stored seq is the cursor, and a null seq in the reply marks the last
     * page. Other tabs page by offset equal to the current list size, e.g. 20 loaded items send
     * offset 20.
     */
    private suspend fun loadMoreRecommendData() {
        val list = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value
        val response = if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Privilege) {
            val data = NetworkManager.request(
                MyFaceSceneRequest((viewModel as ChooseMaterialOnlineChildViewModel).seq),
                MyFaceSceneResponse::class
            ).data
            (viewModel as ChooseMaterialOnlineChildViewModel).seq = data.seq ?: ""
            // This page's items are still appended below; hasMore only blocks the next request.
            if (data.seq == null) hasMore = false
            CommonSceneResponse(
                data.list.map { it.toSceneInfo() },
                data.count,
                0
            )
        } else NetworkManager.request(
            if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Selected)
                SelectedSceneSearchRequest(
                    SceneSearchRequestBody(
                        keywords = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.title,
                        offset = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.size ?: 0,
                        shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                    )
                )
            else SceneSearchRequest(
                SceneSearchRequestBody(
                    keywords = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.title,
                    offset = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.size ?: 0,
                    shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                )
            ),
            CommonSceneResponse::class
        ).data
        if (response.list.isEmpty())
            hasMore = false
        // Only append when the list was not replaced while the page was loading
        else if (list == (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value)
            (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value =
                (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.toMutableList()
                    ?.apply { addAll(response.list) }
    }

    /**
     * The single paging entry point. With an empty keyword it pages the title-based
     * recommendation. Otherwise it looks up the child tag matching categoryName and categoryTag in
     * tagList. A "face" tag pages the face search using that tag's face_type, and anything else
     * pages the keyword search.
     */
    fun loadMoreScene() {
        viewModel.viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the check here and the flag set below
            // happen before the first suspension and two rapid calls cannot both pass.
            if (loading || !hasMore) return@launch
            try {
                loading = true
                if ((viewModel as ChooseMaterialOnlineChildViewModel).keyword.isEmpty()) loadMoreRecommendData()
                else {
                    val tag = (viewModel as ChooseMaterialOnlineChildViewModel).tagList.value?.firstOrNull {
                        it.name == (viewModel as ChooseMaterialOnlineChildViewModel).categoryName
                    }?.child?.firstOrNull {
                        it.tag == (viewModel as ChooseMaterialOnlineChildViewModel).categoryTag
                    }
                    // When tagList is not loaded or has no match, tag is null and the keyword
                    // search is used.
                    if (tag != null && tag.type == "face") {
                        (viewModel as ChooseMaterialOnlineChildViewModel).faceTypes = tag.param?.face_type
                        loadMoreFaceSearchRecommendData()
                    } else
                        loadMoreSearchRecommendData()
                }
            } catch (e: Throwable) {
                // A failed page leaves paging enabled so the next scroll retries. Execution
                // continues below, so loading is cleared on failure as well.
                hasMore = true
            }
            loading = false
        }
    }

    /**
     * Mirrors loadMoreRecommendData but uses the user's keyword. The Privilege branch is identical
     * to it and ignores the keyword.
     */
    private suspend fun loadMoreSearchRecommendData() {
        val list = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value
        val response = if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Privilege) {
            val data = NetworkManager.request(
                MyFaceSceneRequest((viewModel as ChooseMaterialOnlineChildViewModel).seq),
                MyFaceSceneResponse::class
            ).data
            (viewModel as ChooseMaterialOnlineChildViewModel).seq = data.seq ?: ""
            if (data.seq == null) hasMore = false
            CommonSceneResponse(
                data.list.map { it.toSceneInfo() },
                data.count,
                0
            )
        } else NetworkManager.request(
            if ((viewModel as ChooseMaterialOnlineChildViewModel).arguments.type == ChooseMaterialOnlineChildType.Selected)
                SelectedSceneSearchRequest(
                    SceneSearchRequestBody(
                        keywords = (viewModel as ChooseMaterialOnlineChildViewModel).keyword,
                        offset = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.size ?: 0,
                        shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                    )
                )
            else SceneSearchRequest(
                SceneSearchRequestBody(
                    keywords = (viewModel as ChooseMaterialOnlineChildViewModel).keyword,
                    offset = (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.size ?: 0,
                    shape = (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.arguments.shape.index,
                )
            ),
            CommonSceneResponse::class
        ).data

        if (response.list.isEmpty())
            hasMore = false
        // Only append when the list was not replaced while the page was loading
        else if (list == (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value)
            (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value =
                (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value?.toMutableList()
                    ?.apply { addAll(response.list) }
    }

    /**
     * Reloads the first title-based page, replacing sceneList and totalCount. The callback
     * receives null only when the request succeeds, since it is reached only after the load.
     */
    fun refreshScene(callback: (err: Throwable?) -> Unit) {
        launchWithLoading {
            getRecommendData().let {
                (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value = it.list
                (viewModel as ChooseMaterialOnlineChildViewModel).totalCount = it.count
            }

            // A Privilege first page without a seq cursor is the last one.
            hasMore = (viewModel as ChooseMaterialOnlineChildViewModel).arguments.type != ChooseMaterialOnlineChildType.Privilege ||
                (viewModel as ChooseMaterialOnlineChildViewModel).seq.isNotEmpty()

            // Reached only after the list and hasMore are updated, so the caller sees the new
            // state.
            callback(null)
        }
    }

    /**
     * Starts a face-tag search from the beginning and stores the response's last_id as the cursor
     * for loadMoreFaceSearchRecommendData. It assumes faceTypes was already set by the caller.
     */
    fun searchFaceScene(
        callback: (err: Throwable?) -> Unit,
    ) {
        launchWithLoading {
            getSearchFaceRecommendData().let {
                (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value = it.list

                if (it.list.isEmpty()) {
                    // Only the first page of a search shows this message; an empty later page just
                    // stops paging silently.
                    showMessage("没有搜索到素材")
                }

                (viewModel as ChooseMaterialOnlineChildViewModel).totalCount = it.count
                (viewModel as ChooseMaterialOnlineChildViewModel).lastId = it.last_id
            }

            // Face search always allows a further page; an empty load-more page is what stops it.
            hasMore = true

            callback(null)
        }
    }

    /**
     * Starts a keyword search. Like refreshScene it replaces the list and recomputes hasMore from
     * the Privilege seq cursor, but it also shows a message when nothing matched.
     */
    fun searchScene(
        callback: (err: Throwable?) -> Unit,
    ) {
        launchWithLoading {
            getSearchRecommendData().let {
                (viewModel as ChooseMaterialOnlineChildViewModel).sceneList.value = it.list

                if (it.list.isEmpty()) {
                    showMessage("没有搜索到素材")
                }

                (viewModel as ChooseMaterialOnlineChildViewModel).totalCount = it.count
            }

            // A Privilege first page without a seq cursor is the last one.
            hasMore = (viewModel as ChooseMaterialOnlineChildViewModel).arguments.type != ChooseMaterialOnlineChildType.Privilege ||
                (viewModel as ChooseMaterialOnlineChildViewModel).seq.isNotEmpty()

            callback(null)
        }
    }

    /**
     * The local file URI is the material's identity, so a second tap on a selected item removes
     * it. If more can be added the item goes to the crop screen, and otherwise the user gets a
     * message instead.
     */
    fun toggleCropSceneItem(scene: SceneItem) {
        val uri = scene.scene.compressFile.toUri()
        if ((viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.hasMaterial(uri)) {
            (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.removeMaterial(uri)
            (viewModel as ChooseMaterialOnlineChildViewModel).selectionChanged.fire(null)
        } else if ((viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.isAddMaterial()) {
            // The material is not added here; the crop flow works from the sceneItem stored on the
            // view model.
            cropScene(scene, uri)
        } else showMessage("一次最多添加3个素材")
    }

    /**
     * Same toggle as toggleCropSceneItem, but the clip is added directly without cropping.
     */
    fun toggleSceneItem(scene: SceneItem) {
        val uri = scene.scene.compressFile.toUri()
        if ((viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.hasMaterial(uri)) {
            (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.removeMaterial(uri)
            (viewModel as ChooseMaterialOnlineChildViewModel).selectionChanged.fire(null)
        } else if ((viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.isAddMaterial()) {
            // The material is added only after the download completes, as a whole online clip whose
            // full duration is used as its end.
            launchWithLoading {
                // The download finishes before addMaterial is called, so the material's uri always
                // refers to a file already on disk.
                val url = UrlResolver.getCdnUrl(scene.scene.compressPath)
                ResourceDownloader.downloadResource(url, scene.scene.compressFile)

                (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData.addMaterial(
                    Material(
                        type = MaterialType.Video,
                        uri = uri,
                        extName = null,
                        thumbnail = scene.scene.logoUrl,
                        end = scene.scene.duration,
                        duration = scene.scene.duration,
                        videoDuration = scene.scene.duration,
                        scene = scene.scene.toMaterialSceneInfo(),
                        width = scene.scene.width,
                        height = scene.scene.height,
                        sandBox = true,
                        is_face = scene.scene.isFace,
                        face_type = scene.scene.faceType
                    )
                )

                (viewModel as ChooseMaterialOnlineChildViewModel).selectionChanged.fire(null)
            }
        } else showMessage("一次最多添加3个素材")
    }

    /**
     * Attaches the ChooseMaterialData scoped to the parent ChooseMaterialFragment, so every tab
     * reads and edits the same selection. The toggle and crop methods depend on it, which requires
     * onCreate to have run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (viewModel as ChooseMaterialOnlineChildViewModel).chooseMaterialData =
            getScopedData(ChooseMaterialFragment::class.java, ChooseMaterialData::class.java) as ChooseMaterialData
    }
}
