/*
 * Lets the user edit their profile: avatar, background image, name, sex and city, saved through
 * the presenter when the navigation bar's confirm button is tapped. Choices are kept in the view
 * model (picked media file, province and district) or passed to presenter setters, and the view is
 * rebuilt from those each time it is created. Photo picks go through ChoosePhotoFragment and come
 * back in onPhotoChosen. There the isUploading flag set by showPhotoPicker decides whether the
 * file becomes the avatar or goes to cropping as a background. Background editing needs VIP
 * status, and a payment event from EventBus forces an account refresh before the next check.
 */
package tv.solrozo.modules.main.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.storage.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.ui.ChoosePhotoFragment
import tv.solrozo.components.ui.PhotoChooseListener
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.main.databinding.MainMineEditMyInfoFragmentBinding

class EditMyInfoFragment : NoneArgumentsScreenFragment<EditMyInfoViewModel, EditMyInfoPresenter>(),
    FragmentBehavior, PhotoChooseListener {

    private val bindingHolder = ViewBindingHolder<MainMineEditMyInfoFragmentBinding>(this)

    private lateinit var sexPopupWindow: ActionPopupWindow

    /**
     * Set when a city tap finds no cached list. The resultLiveData observer clears it, so the
     * picker opens once when the list loads and stays closed when LiveData replays.
     */
    private var pendingCityPicker = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered for the fragment's whole lifetime, not the view's, so the handler only
        // touches the view model, which outlives the view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // Only marks the account as stale; onBackgroundClicked does the refresh on the next
        // background tap.
        getViewModel().isEdited = true
    }

    private fun onSaveClicked(v: View) {
        // The callback receives null on success, which pops this screen. Any exception is shown
        // and the screen stays open.
        presenter.editUserInfo { ex ->
            if (ex != null) {
                showError(ex)
                return@editUserInfo
            }

            screenNavigator?.pop()
        }
    }

    private fun onUserIconClicked(v: View) {
        showPhotoPicker()
    }

    private fun onEditUserIconClicked(v: View) {
        showPhotoPicker()
    }

    private fun onBackgroundClicked(v: View) {
        // Changing the background is only for VIP members; after a payment the account is refreshed first
        if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
            showPhotoPicker(false)
        } else {
            if (getViewModel().isEdited) {
                // Refreshes behind a loading indicator, then clears the flag, so later taps by a
                // non-VIP make no network call until another payment arrives.
                presenter.launchWithLoading {
                    AccountManager.refreshAccountData()
                    getViewModel().isEdited = false

                    if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
                        showPhotoPicker(false)
                    } else {
                        UserInfoManager.onFollowEntry(screenNavigator, "编辑背景图")
                    }
                }
            } else {
                UserInfoManager.onFollowEntry(screenNavigator, "编辑背景图")
            }
        }
    }

    private fun onUserNameClicked(v: View) {
        screenNavigator?.openWithArguments(EditMyUserNameFragment::class.java)
    }

    private fun onSexClicked(v: View) {
        sexPopupWindow.show()
    }

    private fun onCityClicked(v: View) {
        val resultList = getViewModel().resultLiveData.value
        // A list that is already loaded is reused. Otherwise the tap is remembered and loading
        // starts, and the observer opens the picker when the list arrives.
        if (resultList != null) {
            showCityPicker(resultList)
        } else {
            pendingCityPicker = true
            presenter.selectCity()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainMineEditMyInfoFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        setTitle("编辑信息")
        getNavigationBar().addRightButton("确定") { v ->
            onSaveClicked(v)
        }

        // A picked but unsaved avatar in the view model wins over the account's stored icon, so a
        // recreated view keeps showing the pending choice.
        val mediaFile = getViewModel().mediaFile
        if (mediaFile != null) {
            getRequestManager().load(mediaFile.uri).into(bindingHolder.binding.userIconButton)
        } else {
            getRequestManager()
                .load(getViewModel().account.icon)
                .into(bindingHolder.binding.userIconButton)
        }

        bindingHolder.binding.userIconButton.setOnClickListener { v ->
            onUserIconClicked(v)
        }

        bindingHolder.binding.editUserIconButton.setOnClickListener { v ->
            onEditUserIconClicked(v)
        }

        bindingHolder.binding.userBackgroundButton.setOnClickListener { v ->
            onBackgroundClicked(v)
        }

        // The user ID is shown but cannot be tapped.
        bindingHolder.binding.userIdButton.isEnabled = false
        bindingHolder.binding.userIdTextView.text = presenter.getUserIdString()
        bindingHolder.binding.userNameTextView.text = presenter.getUserNameOrDefault()
        bindingHolder.binding.cityTextView.text = presenter.getCityName()
        updateSexText()

        bindingHolder.binding.userNameButton.setOnClickListener { v ->
            onUserNameClicked(v)
        }

        // Built before sexButton gets its listener, so onSexClicked never reaches the lateinit
        // field before it is set. The first item passes 0 and the second passes 1 to applySex,
        // which turns them into Sex via Sex.fromIndex.
        sexPopupWindow = ActionPopupWindow(this).also { popupWindow ->
            popupWindow.addItem(PopupMenuItem("男") { _, _ ->
                popupWindow.dismiss()

                applySex(0)
            })

            popupWindow.addItem(PopupMenuItem("女") { _, _ ->
                popupWindow.dismiss()

                applySex(1)
            })
        }

        bindingHolder.binding.sexButton.setOnClickListener { v ->
            onSexClicked(v)
        }

        bindingHolder.binding.cityButton.setOnClickListener { v ->
            onCityClicked(v)
        }

        // Observed with viewLifecycleOwner so a recreated view does not stack observers. LiveData
        // also replays the last list to a new observer, so the picker is opened only when a tap is
        // still waiting for the cities.
        getViewModel().resultLiveData.observe(viewLifecycleOwner, Observer { list ->
            if (pendingCityPicker) {
                pendingCityPicker = false
                showCityPicker(list)
            }
        })

        return bindingHolder.binding.root
    }

    private fun showCityPicker(cities: List<CityModel>) {
        // The callback can fire after the view is gone, hence bindingOrNull. The label shows the
        // chosen area's name, or the province when area is null.
        val view = SelectCityPopupView(this, cities) { city, area ->
            getViewModel().province = city
            getViewModel().district = area

            bindingHolder.bindingOrNull?.cityTextView?.text = area?.name ?: city.province
        }

        view.show()
    }

    private fun updateSexText() {
        // Anything other than Male or Female, including a null from getSexOrDefault, shows the
        // unset label.
        bindingHolder.binding.sexTextView.text = when (presenter.getSexOrDefault()) {
            Sex.Male -> "男"
            Sex.Female -> "女"
            else -> "未设置"
        }
    }

    private fun applySex(sex: Int) {
        // Indexes are compared, so choosing the current sex again makes no presenter call. A null
        // current sex never matches, so the choice is set. The label is refreshed either way.
        if (sex != presenter.getSexOrDefault()?.index) {
            presenter.setSex(Sex.fromIndex(sex))
        }

        updateSexText()
    }

    /**
     * isUserIcon defaults to the avatar. The background path passes false and skips the three-day
     * limit.
     */
    private fun showPhotoPicker(isUserIcon: Boolean = true) {
        if (isUserIcon && !canChangeUserIcon()) {
            showToast("三天内只能修改一次头像")
            return
        }

        val fragment = NavigatableFragment.newInstance(ChoosePhotoFragment::class.java) as ChoosePhotoFragment
        fragment.listener = this@EditMyInfoFragment
        screenNavigator?.open(fragment)

        // Recorded for onPhotoChosen, which runs after the chooser returns and routes the picked
        // file by this flag.
        getViewModel().isUploading = isUserIcon
    }

    // The user icon may only be changed once every three days
    private fun canChangeUserIcon(): Boolean {
        val accountId = getViewModel().account.id

        val prefs = BaseApplication.instance
            .getSharedPreferences("edit_user_icon", Context.MODE_PRIVATE)

        // Keyed by account ID, so each account on the device has its own limit. A missing entry
        // reads as 0, which always passes the check.
        val lastEditTime = prefs.getLong(accountId.toString(), 0L)
        val currentTime = System.currentTimeMillis()
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, which fits in Int arithmetic. Because the test is
        // strict, a change at exactly three days is still refused.
        return currentTime - lastEditTime > 3 * 24 * 3600 * 1000
    }

    override fun onPhotoChosen(chooser: ChoosePhotoFragment, mediaFile: MediaFile) {
        // Pops the chooser first, so the crop screen opens on top of this fragment rather than the
        // chooser.
        screenNavigator?.pop()

        if (getViewModel().isUploading) {
            // Kept in the view model so a rebuilt view can restore this preview.
            getViewModel().mediaFile = mediaFile

            getRequestManager().load(mediaFile.uri).into(bindingHolder.binding.userIconButton)
        } else {
            // Background picks go to cropping with ratio 1.5, and the source width and height are
            // passed along.
            screenNavigator?.openWithArguments(
                CropPhotoFragment::class.java,
                CropPhotoArguments(mediaFile.uri, mediaFile.width, mediaFile.height, cropRatio = 1.5)
            )
        }
    }
}
