/*
 * Connects the scoped data that holds a user's karaoke works to the view model's karaokeLiveData.
 * onCreate must run first, because it looks up the scoped data and gives it the user id. reload
 * and loadMore then post the scoped data's full list. Blacklisted users get an empty list and no
 * fetch.
 */
package tv.solrozo.modules.main.user

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

class UserKaraokePresenter : BasePresenter() {

    lateinit var userKaraokeScopedData: UserKaraokeScopedData


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looked up by the same fragment and data class names that the fragment passes to the
        // player pager.
        this.userKaraokeScopedData = getScopedData(UserKaraokeFragment::class.java, UserKaraokeScopedData::class.java) as UserKaraokeScopedData
        this.userKaraokeScopedData.userId = (viewModel as UserKaraokeViewModel).arguments.userId
    }

    fun reload() {
        if (BlackListManager.isBlacklisted((viewModel as UserKaraokeViewModel).arguments.userId)) {
            (viewModel as UserKaraokeViewModel).karaokeLiveData.postValue(listOf())
            return
        }
        // The callback gets null on success and an error otherwise.
        userKaraokeScopedData.reload { result ->
            if (result != null) {
                handleError(result)
                return@reload
            }

            (viewModel as UserKaraokeViewModel).karaokeLiveData.postValue(this.userKaraokeScopedData.getData())
        }
    }

    fun getCurrentWorks(): List<UserWork> {
        // An unset list and an empty list both count as not loaded. Either one starts a reload and
        // returns an empty list for now.
        return ((viewModel as UserKaraokeViewModel).karaokeLiveData.value ?: listOf()).takeIf {
            it.isNotEmpty()
        } ?: run {
            reload()
            listOf<UserWork>()
        }
    }


    fun loadMore() {
        userKaraokeScopedData.loadMore {
            try {
                // The result is the range of newly added positions. For example, Range(20, 40)
                // posts the list, while Range(40, 40) posts nothing. A failed result or a failed
                // cast goes to handleError.
                val range = it.getOrThrow() as android.util.Range<Int>
                if (range.upper - range.lower > 0) {
                    (viewModel as UserKaraokeViewModel).karaokeLiveData.postValue(this.userKaraokeScopedData.getData())
                }
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }
}
