/*
 * Holds the edit-info screen's state: the logged-in account, the chosen province and district,
 * edit and upload flags, a picked media file, and a LiveData that delivers lists of CityModel to
 * observers.
 */
package tv.solrozo.modules.main.setting

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.media.MediaFile

class EditMyInfoViewModel: BaseViewModel<NoneArguments>() {
    lateinit var editMyInfoScopedData: EditMyInfoScopedData
    /**
     * Set at construction; checkNotNull throws IllegalStateException when no account is loaded.
     */
    val account: AccountData = checkNotNull(AccountManager.accountData) { "EditMyInfo needs a logged-in account" }
    var district: CityModel? = null
    var province: CityModel? = null
    var isEdited = false
    var isUploading = false
    var mediaFile: MediaFile? = null

    val resultLiveData: MutableLiveData<List<CityModel>> = MutableLiveData()
}
