package tv.solrozo.modules.main.components.work

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.ui.video.player.VideoPlayerBase
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment

/**
 * Opens one work in the video pager: the work is fetched by id, made the only entry of the shared
 * DefaultPlayableWorkListScopedData (scope VideoPlayerBase, created on first use) and the pager
 * opens at index 0 with pages of pageFragment. Stands for the decompiled WorkManager.openVideo.
 */
object SingleWorkPlayer {

    suspend fun open(fragment: RootScreenFragment, workId: Int, pageFragment: Class<out RootScreenFragment>) {
        val work = NetworkManager.request(WorkSceneRequest(workId), GetWorkInfoResponse::class).data
        val store = fragment.scopedDataStoreManager
        val registry = store.scopeRegistry()
        val scopeId = registry.findScopeId(VideoPlayerBase::class.java)
            ?: registry.createScopeId(VideoPlayerBase::class.java)
        val listData = store.getScopedData(scopeId, DefaultPlayableWorkListScopedData::class.java)
                as DefaultPlayableWorkListScopedData
        listData.videoData = listOf(work.scene.toPlayableWork(work.user, 0))
        val error = suspendCoroutine<Throwable?> { cont -> listData.reload { cont.resume(it) } }
        if (error != null) throw error
        fragment.screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                VideoPlayerBase::class.java.name,
                DefaultPlayableWorkListScopedData::class.java.name,
                pageFragment.name,
                0
            ),
        )
    }
}
