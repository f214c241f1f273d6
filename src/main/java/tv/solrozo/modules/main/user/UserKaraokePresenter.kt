package tv.solrozo.modules.main.user

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

/**
 * Loads a user's karaoke works through scoped data shared with the player screen, publishing them
 * to the view model.
 */
class UserKaraokePresenter : BasePresenter() {

    lateinit var userKaraokeScopedData: UserKaraokeScopedData


    override fun onCreate(savedInstanceState: Bundle?) {
        super<BasePresenter>.onCreate(savedInstanceState)

        // Without a registered source fragment the scoped data cannot be found, so creation fails.
        val sourceFragmentClass = g().c().a(UserKaraokeFragment::class.java) ?: throw RuntimeException()
        this.userKaraokeScopedData = g().d<UserKaraokeScopedData>(sourceFragmentClass, UserKaraokeScopedData::class.java) as UserKaraokeScopedData
        this.userKaraokeScopedData.setUserId((j() as UserKaraokeViewModel).a().getUserId())
    }

    fun reload() {
        // A blacklisted user gets an empty list and no request is made.
        if (BlackListManager.f((j() as UserKaraokeViewModel).a().getUserId())) {
            (j() as UserKaraokeViewModel).karaokeLiveData.postValue(listOf())
            return
        }
        userKaraokeScopedData.reload { result ->
            if (result != null) {
                H(result)
                return@reload
            }

            (j() as UserKaraokeViewModel).karaokeLiveData.postValue(this.userKaraokeScopedData.getData())
        }
    }

    fun getCurrentWorks(): List<UserWork> {
        // An empty list counts the same as no data: reload is started and an empty list returned
        // for now.
        return ((j() as UserKaraokeViewModel).karaokeLiveData.value ?: listOf()).takeIf {
            it.isNotEmpty()
        } ?: run {
            reload()
            listOf<UserWork>()
        }
    }


    fun loadMore() {
        userKaraokeScopedData.loadMore {
            try {
                val range = it.getOrThrow()
                // Only posts when the loaded range actually grew, avoiding redundant refreshes.
                if (range.upper - range.lower > 0) {
                    (j() as UserKaraokeViewModel).karaokeLiveData.postValue(this.userKaraokeScopedData.getData())
                }
            } catch (error: Throwable) {
                H(error)
            }
        }
    }
}
