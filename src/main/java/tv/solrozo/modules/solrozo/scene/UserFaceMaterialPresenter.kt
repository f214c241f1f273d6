/*
 * Loads a user's materials into the view model from scoped data shared with the video pager.
 * onCreate must run first: it finds that data by the fragment's scope id and sets its userId,
 * which reload and loadMore then rely on. Both post the whole result of getData rather than only
 * new items.
 */
package tv.solrozo.modules.solrozo.scene

import android.util.Range
import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

class UserFaceMaterialPresenter : BasePresenter() {

    lateinit var userSceneScopedData: UserFaceSceneScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sourceScreenKey =
            scopedDataStoreManager.scopeRegistry().findScopeId(UserFaceMaterialFragment::class.java)
                ?: throw RuntimeException()
        userSceneScopedData =
            scopedDataStoreManager.getScopedData(
                sourceScreenKey,
                UserFaceSceneScopedData::class.java
            ) as UserFaceSceneScopedData
        userSceneScopedData.userId =
            (viewModel as UserFaceMaterialViewModel).arguments.userId
    }

    fun getOrReloadMaterials(): List<UserMaterial> {
        val materials = (viewModel as UserFaceMaterialViewModel).materials.value
        // Null and empty both count as missing, so an empty result is reloaded on each call.
        if (!materials.isNullOrEmpty()) {
            return materials
        }
        reload()
        return emptyList()
    }

    fun loadMore() {
        userSceneScopedData.loadMore { result ->
            try {
                @Suppress("UNCHECKED_CAST")
                val range = result.getOrThrow() as Range<Int>
                // For Range(20, 40) delta is 20 and the list is posted; for Range(40, 40) nothing
                // is posted.
                val delta = range.upper - range.lower
                if (delta > 0) {
                    (viewModel as UserFaceMaterialViewModel).materials.postValue(
                        userSceneScopedData.getData()
                    )
                }
            } catch (e: Throwable) {
                this.handleError(e)
            }
        }
    }

    fun reload() {
        // A blacklisted user gets an empty list without touching the scoped data.
        if (BlackListManager.isBlacklisted((viewModel as UserFaceMaterialViewModel).arguments.userId)) {
            (viewModel as UserFaceMaterialViewModel).materials.postValue(emptyList())
            return
        }
        userSceneScopedData.reload { t ->
            if (t != null) {
                this.handleError(t)
            } else {
                (viewModel as UserFaceMaterialViewModel).materials.postValue(
                    userSceneScopedData.getData()
                )
            }
        }
    }
}
