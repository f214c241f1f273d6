/*
 * Lets the user pick a title template and a lyric template on separate tabs, then checks the
 * choice with the presenter and submits it. In onCreate, one child fragment and one tab title are
 * built for each template type the arguments' checkResult leaves enabled. Results from the preview
 * screen update titleItem and lyricItem, which every tab fragment and the submit button then
 * reflect. The submit button calls verifySubtitle, the verifyResult observer routes the response
 * to a membership dialog, a direct submit, a diamond dialog or a limit notice, and a submitResult
 * emission pops to the root. The lists must be filled in onCreate before onCreateContentView
 * builds the pager and tabs from them.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import tv.solrozo.components.account.AccountManager


import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSubtitleOpBinding
import tv.solrozo.libraries.utils.onClick

class ChoseSubtitleFragment : BaseScreenFragment<ChoseSubtitleArguments, ChoseSubtitleViewModel, ChoseSubtitlePresenter>() {

    /**
     * The chosen template per type, where null means nothing is chosen for that type; submitting
     * needs at least one of them set.
     */
    private var titleItem: SubTitleItem? = null
    private var lyricItem: SubTitleItem? = null

    fun isRetainedOnPop(): Boolean = true

    override fun isInsetsHandled(): Boolean = false

    fun interceptBack(): Boolean = false

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseSubtitleOpBinding>(this)
    private var binding: SolrozoCreateChooseSubtitleOpBinding
        get() = bindingHolder.binding
        set(value) = bindingHolder.set(value)
    /**
     * These are parallel lists, so tabTitles[i] labels fragments[i]; both are filled only in
     * onCreate, which keeps their lengths equal.
     */
    private val fragments = mutableListOf<SubTitleItemFragment>()
    private val tabTitles = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If both disabled flags are true, both lists stay empty and the pager shows zero pages.
        val checkResult = getViewModel().arguments.checkResult
        if (!checkResult.disabled_title_template) {
            tabTitles.add("片头")
            fragments.add(
                NavigatableFragment.newInstance(
                    SubTitleItemFragment::class.java,
                    SubTitleItemArguments(
                        TemplateType.Title.type,
                        checkResult.title,
                        checkResult.shape,
                    ).toJsonString(),
                ) as SubTitleItemFragment
            )
        }
        if (!checkResult.disabled_lyric_template) {
            tabTitles.add("歌词")
            fragments.add(
                NavigatableFragment.newInstance(
                    SubTitleItemFragment::class.java,
                    SubTitleItemArguments(
                        TemplateType.Lyric.type,
                        checkResult.title,
                        checkResult.shape,
                    ).toJsonString(),
                ) as SubTitleItemFragment
            )
        }
        // A deselection arrives with isSelected false and clears the slot to null; any type other
        // than Title is stored as the lyric choice.
        registerResultDataClass<ChooseSubtitleResultData>(SubTitlePreviewFragment::class.java) { chooseSubtitleResultData ->
            val item = if (chooseSubtitleResultData.isSelected) chooseSubtitleResultData.item else null
            if (chooseSubtitleResultData.type == TemplateType.Title.type) {
                titleItem = item
            } else {
                lyricItem = item
            }
            // Every tab fragment receives the type and id, including a null id on deselection, so
            // all tabs see the same current choice.
            for (fragment in fragments) {
                fragment.updateSelection(chooseSubtitleResultData.type, item?.id)
            }
            updateSubmitButton()
            // Only selections are logged, and template_id falls back to 0 when the item is null.
            if (chooseSubtitleResultData.isSelected) {
                StatUtils.logEvent(
                    "pro_subtitle_template",
                    mapOf(
                        "template_id" to (item?.id ?: 0),
                        "template_type" to chooseSubtitleResultData.type
                    )
                )
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SolrozoCreateChooseSubtitleOpBinding.inflate(layoutInflater, container, false)
        binding.ivBack
            .setOnClickListener(
                View.OnClickListener {
                    screenNavigator?.pop()
                }
            )
        binding
            .btnSubmit
            .onClick {
                verifySelection()
            }
        // A single tab is not stretched and gets a start margin instead
        if (tabTitles.size == 1) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            // The cast requires the tab layout's parent to be a LinearLayout, and it throws
            // otherwise.
            val layoutParams = binding.tabLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = DisplayUtils.dpToPx(requireContext(), 64f)
            binding.tabLayout.layoutParams = layoutParams
        } else {
            // With two tabs, fixed mode splits the width between them, and the margin is reset to
            // 0.
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
            val lp = binding.tabLayout.layoutParams as LinearLayout.LayoutParams
            lp.marginStart = 0
            binding.tabLayout.layoutParams = lp
        }
        binding
            .viewPager
            .adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                // Returns the instance built in onCreate rather than creating a new fragment for
                // each call.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // The mediator calls bindTabTitle for each pager position, which relies on tabTitles
        // lining up with fragments.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::bindTabTitle).attach()

        getViewModel()
            .verifyResult
            .observe(viewLifecycleOwner) {
                // After handling, the value is reset to null, so this check stops a re-delivered
                // response from being processed twice, for example when the view is recreated.
                if (it == null) return@observe

                processVerifyResult(it)
                getViewModel()
                    .verifyResult
                    .postValue(null)
            }

        getViewModel()
            .submitResult
            .observe(viewLifecycleOwner) {
                // Any emission on submitResult is treated as success, whatever its value.
                showToast("提交成功")
                screenNavigator?.popToRoot()
            }

        // Sets the initial enabled state, since the selections live on the fragment and can
        // outlive a recreated view.
        updateSubmitButton()

        return binding.root
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun verifySelection() {
        // With nothing selected, no request is sent.
        if (titleItem == null && lyricItem == null) {
            return
        }
        presenter
            .verifySubtitle(
                titleItem?.id,
                lyricItem?.id
            )
    }

    private fun processVerifyResult(response: SubtitleVerifyResponse) {
        // The checks run in a fixed order: a membership requirement first, then a zero cost, then
        // a diamond cost.
        if (response.is_buy_vip || response.is_buy_svip) {
            val vipName = if (response.is_buy_svip) "SVIP" else "VIP"
            // The page receives tabIndex 0 for SVIP and 1 for VIP.
            val tabIndex = if (response.is_buy_svip) 0 else 1
            AlertDialog
                .Builder(this)
                .setTitle("温馨提示")
                .setMessage("您选择的模版需要开通$vipName")
                .setPositiveText("去开通")
                .setNegativeText("取消")
                .setOnPositiveClick {
                    it.dismiss()
                    val data = JsonObject(
                        mapOf(
                            "source" to JsonPrimitive("高级字幕"),
                            "tabIndex" to JsonPrimitive(tabIndex)
                        )
                    )
                    ScreenRouter.openPage("main", "mine/bought_vip", data.toString())
                }
                .setOnNegativeClick {
                    it.dismiss()
                }
                .create()
                .show()
            return
        }

        // A zero diamond cost skips every dialog and submits at once.
        if (response.pay_diamond == 0) {
            submitSelection()
            return
        }

        val user = AccountManager.accountData
        // Members see the diamond dialog and everyone else gets the daily limit notice. In the
        // dialog callback, is_buy_diamond true opens the purchase page, and false submits. For
        // example, is_buy_diamond false with pay_diamond 5 shows the dialog, and confirming
        // submits.
        if (user?.isSvip() == true || user?.isVip() == true) {
            DiamondShortageDialog(
                this,
                response.is_buy_diamond,
                response.pay_diamond
            ) {
                if (response.is_buy_diamond) {
                    ScreenRouter.openPage(
                        "main",
                        "mine/buy_diamond"
                    )
                } else {
                    submitSelection()
                }
            }.show()
        } else {
            AlertDialog
                .Builder(this)
                .setTitle("提示")
                .setMessage("您今天的高级字幕的使用次数达到上限，请明天再试")
                .setPositiveText("确定")
                .setStyle(AlertDialog.Style.Round)
                .setOnPositiveClick {
                    it.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Sends the same ids that were verified, and either one may be null.
     */
    private fun submitSelection() {
        presenter
            .submitSubtitle(
                titleItem?.id,
                lyricItem?.id
            )
    }

    /**
     * Runs when the view is built and after each preview result, so the button stays enabled only
     * while a title or a lyric choice exists.
     */
    private fun updateSubmitButton() {
        binding
            .btnSubmit
            .isEnabled = titleItem != null || lyricItem != null
    }
}
