/*
 * Shows the MV template picker: a two-page ViewPager2 (header page and text/lyrics page) filled by
 * MVChooseStyleAdapter, with a tab bar that follows the paging. The page shown is driven by the
 * view model's operationTab LiveData: tab clicks set it and an observer moves the pager. Template
 * lists come from presenter.getTemplateList and are copied from the view model into the adapter,
 * and a failure shows a retry text. Item and switch clicks pass a gate (obtained, login, VIP/SVIP,
 * then checkVip or a follow entry) before the choice goes to the ChooseTemplateListener, after
 * which the saved header and lyrics indices are pushed into the adapter and the inner list.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.storage.PaySuccessEvent
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.SwitchButton
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse
import tv.solrozo.modules.solrozo.create.components.MVTemplateType
import tv.solrozo.modules.solrozo.create.mv.view.MVChooseStyleAdapter
import tv.solrozo.modules.solrozo.create.mv.view.MVStyleViewHolder
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkChooseTemplateFragmentBinding

class MVChooseTemplateFragment : BaseScreenFragment<MVChooseTemplateArguments, MVChooseTemplateViewModel, MVChooseTemplatePresenter>() {

/**
 * The binding is set in onCreateContentView; async callbacks check isBound or use bindingOrNull
 * because they can return after the view is gone.
 */
private val bindingHolder = ViewBindingHolder<SolrozoCreateMvWorkChooseTemplateFragmentBinding>(this)

/**
 * Receives template choices and switch changes; while null, those events are dropped.
 */
private var templateListener: ChooseTemplateListener? = null

override fun isInsetsHandled(): Boolean {
    return true
}

override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = SolrozoCreateMvWorkChooseTemplateFragmentBinding.inflate(inflater, container, false)
    bindingHolder.set(binding)

    // This flag sets the tab bar's visibility, is passed to getTemplateList, and in selectTab
    // decides whether page changes animate.
    val isWholeSong = getViewModel().mvDraftScopedData.draft.songConfig.isWholeSong

    if (isWholeSong) {
        bindingHolder.binding.templateTabBar.visibility = View.VISIBLE
        bindingHolder.binding.templateTabBarDivider.visibility = View.VISIBLE
    } else {
        // INVISIBLE, not GONE, so the tab bar keeps its layout space.
        bindingHolder.binding.templateTabBar.visibility = View.INVISIBLE
        bindingHolder.binding.templateTabBarDivider.visibility = View.INVISIBLE
    }

    bindingHolder.binding.templateTabBar.oneTab.setOnClickListener { onHeaderTabClick(it) }
    bindingHolder.binding.templateTabBar.twoTab.setOnClickListener { onTextTabClick(it) }

    // Swiping is turned off, so pages change only through the tabs. With a limit of 1 and two
    // pages, both pages stay built.
    bindingHolder.binding.chooseTemplateList.offscreenPageLimit = 1
    bindingHolder.binding.chooseTemplateList.isUserInputEnabled = false

    val adapter = MVChooseStyleAdapter(
        fragment = this,
        selectHeaderPos = getViewModel().headerIndex,
        selectLyricsPos = getViewModel().lyricsIndex
    )
    bindingHolder.binding.chooseTemplateList.adapter = adapter

    bindingHolder.binding.chooseTemplateList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Position plus offset gives a fractional index, e.g. halfway from page 0 to page 1 is
            // 0.5, so the tab indicator slides with the scroll.
            bindingHolder.binding.templateTabBar.setTabIndex(position + positionOffset)
        }
    })

    bindingHolder.binding.errorTextView.setOnClickListener { onPrimaryButtonClick(isWholeSong, adapter, it) }

    getViewModel().operationTab.observe(viewLifecycleOwner) { selectTab(it) }
    // Reads the current value at once so the pager is on the right page during view creation,
    // before the observer is active.
    getViewModel().operationTab.value?.let { selectTab(it) }

    // A non-null callback argument is treated as a failure.
    presenter.getTemplateList(isWholeSong) {
        if (bindingHolder.isBound) {
            updateAdapterData(it != null, adapter)
        }
    }

    return bindingHolder.binding.root
}

fun setTemplateListener(listener: ChooseTemplateListener?) {
    templateListener = listener
}

fun chooseTemplate(position: Int, parentTemplate: GetRenderTemplateParentResponse) {
    // Index of the sub-template picked for this renderer type. getOrNull returns null for an
    // out-of-range index such as -1, and the click is then dropped.
    val lastPosition = presenter.findSelectedIndex(parentTemplate.renderer_type)
    val subtemplate = parentTemplate.subTemplates.getOrNull(lastPosition) ?: return
    // A non-null result is an error to show. On success, any tab other than Header, null included,
    // is treated as lyrics (pager row 1).
    templateListener?.onTemplateSelected(this, parentTemplate.renderer_type, subtemplate) {
        if (it != null) {
            showError(it)
        } else if (bindingHolder.isBound) {
            when (getViewModel().operationTab.value) {
                MVChooseTemplateOperationTab.Header -> {
                    getViewModel().headerIndex = position

                    val adapter = bindingHolder.bindingOrNull?.chooseTemplateList?.adapter as? MVChooseStyleAdapter
                    adapter?.selectHeaderPos = position

                    // Row 0 of the pager's inner list holds the header templates, so its nested
                    // adapter gets the new selection.
                    selectTemplateInList(0, position)
                }
                else -> {
                    getViewModel().lyricsIndex = position

                    val adapter = bindingHolder.bindingOrNull?.chooseTemplateList?.adapter as? MVChooseStyleAdapter
                    adapter?.selectLyricsPos = position

                    selectTemplateInList(1, position)
                }
            }
        }
    }
}

/**
 * Flips the button, then reports the old state. A switch that was on turns off and the listener
 * gets isChecked = true.
 */
fun toggleSwitch(position: Int, switchButton: SwitchButton) {
    val type = if (position == 0) MVTemplateType.Header else MVTemplateType.Lyrics
    val isChecked = switchButton.isChecked
    switchButton.isChecked = !isChecked
    templateListener?.onSwitchChanged(this, isChecked, type)
}

fun refreshStyleAdapter() {
    val adapter = bindingHolder.bindingOrNull?.chooseTemplateList?.adapter as? MVChooseStyleAdapter
    adapter?.notifyDataSetChanged()
}

fun selectTemplateInList(listPosition: Int, selectPos: Int) {
    // Any exception from the view lookup is swallowed. If the row's view holder is not laid out,
    // nothing changes.
    runCatching {
        // A ViewPager2's only child is its internal RecyclerView, whose rows are the pages: 0 is
        // header and 1 is lyrics.
        val templatePageView = bindingHolder.bindingOrNull?.chooseTemplateList?.getChildAt(0)
        val recyclerView = templatePageView as? RecyclerView
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(listPosition)
        (viewHolder as? MVStyleViewHolder)?.adapter?.let {
            it.selectedPosition = selectPos
            it.notifyDataSetChanged()
        }
    }
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate and unregistered in onDestroy, so events arrive for the fragment's
    // whole life, even when no view exists.
    EventBus.getDefault().register(this)
}

override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onPaySuccessEvent(event: PaySuccessEvent) {
    // Runs on the main thread.
    getViewModel().setVipChecked(true)
}

fun onHeaderTabClick(view: View) {
    getViewModel().operationTab.setValue(MVChooseTemplateOperationTab.Header)
}

fun onTextTabClick(view: View) {
    getViewModel().operationTab.setValue(MVChooseTemplateOperationTab.Text)
}

fun onPrimaryButtonClick(isWholeSong: Boolean, adapter: MVChooseStyleAdapter, view: View) {
    // Retry from the error text, handled the same way as the first load.
    presenter.getTemplateList(isWholeSong) {
        if (bindingHolder.isBound) {
            updateAdapterData(it != null, adapter)
        }
    }
}

/**
 * Checks run in order: not obtained shows the lock dialog; a non-VIP template is chosen at once; a
 * logged-out user is sent to phone verification and the click ends; VIP or SVIP users choose
 * directly; otherwise checkVip runs if allowed, else the follow entry opens.
 */
fun onItemClick(position: Int, template: GetRenderTemplateParentResponse) {
    if (!template.is_obtain) {
        showLockDlg(template.desc)
        return
    }
    if (!template.is_vip) {
        chooseTemplate(position, template)
        return
    }

    val accountManager = AccountManager
    if (!accountManager.isLoggedIn()) {
        val phoneBinder = screenNavigator?.transitionGate
        if (phoneBinder != null) {
            // The click is not replayed after verification, so the user must tap again.
            phoneBinder.verifyPhone {
            }
        }
        return
    } else if (accountManager.accountData?.isVip() == true || accountManager.accountData?.isSvip() == true) {
        chooseTemplate(position, template)
        return
    }

    if (getViewModel().canUseLockedTemplate()) {
        presenter.checkVip {
            // The VIP flag is reset before the account is re-read, and the template is chosen only
            // if the account now reports VIP or SVIP.
            getViewModel().setVipChecked(vipChecked = false)
            if (accountManager.accountData?.isVip() == true) {
                // 可使用
                chooseTemplate(position, template)
            } else if (accountManager.accountData?.isSvip() == true) {
                // 可使用
                chooseTemplate(position, template)
            }
        }
    } else {
        // Reached when locked templates are not allowed, so the VIP entry opens instead.
        UserInfoManager.onFollowEntry(screenNavigator, "vip模版")
    }
}

/**
 * Position 0 is the header; any other value is lyrics.
 */
fun openLyricsStyle(position: Int) {
    val draft = getViewModel().mvDraftScopedData.draft
    val currentConfig = draft.userConfig.customTemplateConfig

    // Uses the template saved in the draft's custom config and falls back to the first loaded
    // template of that kind. If neither exists, nothing opens.
    val currentTemplate = when (position) {
        0 -> {
            currentConfig?.text?.header?.let { presenter.findHeaderParentResponse(it) }
                ?: getViewModel().headerTemplates.getOrNull(0)
        }
        else -> {
            currentConfig?.text?.lyrics?.let { presenter.findLyricsParentResponse(it) }
                ?: getViewModel().lyricsTemplates.getOrNull(0)
        }
    }

    val parentTemplate = currentTemplate ?: return
    screenNavigator?.openWithArguments(MVSelectLyricsStyleFragment::class.java, MVSelectLyricsStyleArguments(parentTemplate = parentTemplate))
}

/**
 * Same login and VIP gate as onItemClick, but it ends in toggleSwitch instead of chooseTemplate.
 */
fun onSwitchButtonClick(position: Int, switchButton: SwitchButton) {
    val accountManager = AccountManager
    if (!accountManager.isLoggedIn()) {
        val phoneBinder = screenNavigator?.transitionGate
        if (phoneBinder != null) {
            phoneBinder.verifyPhone {
            }
        }
        return
    } else if (accountManager.accountData?.isVip() == true || accountManager.accountData?.isSvip() == true) {
        toggleSwitch(position, switchButton)
        return
    }

    if (getViewModel().canUseLockedTemplate()) {
        presenter.checkVip {
            getViewModel().setVipChecked(vipChecked = false)
            if (accountManager.accountData?.isVip() == true) {
                // 可使用
                toggleSwitch(position, switchButton)
            } else if (accountManager.accountData?.isSvip() == true) {
                // 可使用
                toggleSwitch(position, switchButton)
            }
        }
    } else {
        UserInfoManager.onFollowEntry(screenNavigator, "隐藏歌词/片头")
    }
}

/**
 * On error only the retry text is shown and the adapter keeps its old data. On success the
 * selected positions are synced first, then both lists are replaced and fully refreshed.
 */
private fun updateAdapterData(error: Boolean, adapter: MVChooseStyleAdapter) {
    if (error) {
        bindingHolder.binding.errorTextView.visibility = View.VISIBLE
    } else {
        adapter.selectHeaderPos = getViewModel().headerIndex
        adapter.selectLyricsPos = getViewModel().lyricsIndex

        bindingHolder.binding.errorTextView.visibility = View.GONE

        adapter.headerTemplateList.clear()
        adapter.headerTemplateList.addAll(getViewModel().headerTemplates)
        adapter.lyricsTemplateList.clear()
        adapter.lyricsTemplateList.addAll(getViewModel().lyricsTemplates)
        adapter.notifyDataSetChanged()
    }
}

/**
 * Visibility is the inverse of the draft's hide flags.
 */
fun isSectionVisible(isHeader: Boolean): Boolean {
    if (isHeader) {
        return !getViewModel().mvDraftScopedData.draft.userConfig.hideHeader
    }
    return !getViewModel().mvDraftScopedData.draft.userConfig.hideLyrics
}

private fun selectTab(operationTab: MVChooseTemplateOperationTab) {
    val isWholeSong = getViewModel().mvDraftScopedData.draft.songConfig.isWholeSong
    when (operationTab) {
        // Page 0 is the header page and page 1 is text.
        MVChooseTemplateOperationTab.Header -> bindingHolder.binding.chooseTemplateList.setCurrentItem(0, isWholeSong)
        MVChooseTemplateOperationTab.Text -> bindingHolder.binding.chooseTemplateList.setCurrentItem(1, isWholeSong)
        else -> {}
    }
}

/**
 * Shows the given text, such as the template's description, as the message of an alert dialog.
 */
fun showLockDlg(msg: String?) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle("温馨提示")
    builder.setMessage(msg)
    builder.setPositiveText("返回")
    builder.setOnPositiveClick(null)
    builder.setOnNegativeClick { it.dismiss() }
    builder.setOnNegativeClick(null)
    val alertDialog = builder.create()
    alertDialog.show()
}
}
