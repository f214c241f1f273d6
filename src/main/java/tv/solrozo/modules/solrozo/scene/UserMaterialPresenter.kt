/*
 * Loads a user's materials into UserMaterialViewModel through UserSceneScopedData, which onCreate
 * looks up by the fragment's scope and binds to the user id. reload and loadMore then post the
 * store's data to the view model's LiveData.
 */
package tv.solrozo.modules.solrozo.scene

import android.util.Range
import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

class UserMaterialPresenter : BasePresenter() {

    fun getMaterials(): List<UserMaterial> {
        val data = (viewModel as UserMaterialViewModel).materials.value
        if (data?.isNotEmpty() == true) {
            return data
        }
        reload()
        return emptyList()
    }

    fun loadMore() {
        userSceneScopedData.loadMore { result ->
            try {
                @Suppress("UNCHECKED_CAST")
                val range = result.getOrThrow() as Range<Int>
                // Posts only when the returned range added items: Range(20, 40) posts, Range(40,
                // 40) does not. A failed result or a failed cast goes to handleError.
                if ((range.upper - range.lower) > 0) {
                    @Suppress("UNCHECKED_CAST")
                    (viewModel as UserMaterialViewModel).materials.postValue(userSceneScopedData.getData())
                }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun reload() {
        // A blacklisted user gets an empty list without any fetch.
        if (BlackListManager.isBlacklisted((viewModel as UserMaterialViewModel).arguments.userId)) {
            // 直接返回空数据
            (viewModel as UserMaterialViewModel).materials.postValue(emptyList())
        } else {
            userSceneScopedData.reload { e ->
                if (e != null) {
                    handleError(e)
                    return@reload
                }

                @Suppress("UNCHECKED_CAST")
                (viewModel as UserMaterialViewModel).materials.postValue(userSceneScopedData.getData())
            }
        }
    }

    /**
     * Assigned in onCreate, so reload and loadMore must not run before it.
     */
    lateinit var userSceneScopedData: UserSceneScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when no scope is registered for UserMaterialFragment.
        val screenKey = (scopedDataStoreManager.scopeRegistry().findScopeId(
            UserMaterialFragment::class.java
        ) ?: throw RuntimeException())
        userSceneScopedData = scopedDataStoreManager.getScopedData(screenKey, UserSceneScopedData::class.java) as UserSceneScopedData
        userSceneScopedData.userId = (viewModel as UserMaterialViewModel).arguments.userId
    }
}
