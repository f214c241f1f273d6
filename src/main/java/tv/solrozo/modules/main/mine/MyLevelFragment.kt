/*
 * Shows a full-screen level screen for one of three level types, chosen by the arguments'
 * levelType. The screen has a themed gradient background, the current grade, the diamonds needed
 * for the next grade, a progress bar and a horizontal list of grades. When the view is created, it
 * binds a response the view model already holds, or else asks the presenter to load one. The
 * posted response reaches bindGradeData through the LiveData observer. bindGradeData fills the
 * screen and shows the current grade's tips, and selectLevel later moves the selection and swaps
 * the tips.
 */
package tv.solrozo.modules.main.mine

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.modules.main.databinding.MainMineMyLevelFragmentBinding
import tv.solrozo.libraries.utils.setRoundedCorners

class MyLevelFragment : BaseScreenFragment<MyLevelArguments, MyLevelViewModel, MyLevelPresenter>() {

    /**
     * Holds this fragment's binding, which updateBackgrounds, bindGradeData and showTips read
     * views through, so they must run after onCreateContentView sets it.
     */
    private val bindingHolder = ViewBindingHolder<MainMineMyLevelFragmentBinding>(this)
    /**
     * Kept for the later scrolls in selectLevel and bindGradeData, and null until
     * onCreateContentView runs, hence the ?. calls.
     */
    private var layoutManager : LinearLayoutManager? = null

    // 占据全屏
    override fun isFullscreen() = true
    // (the decompiled isCloseOnOutsideTap() hook has no counterpart in BaseScreenFragment)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainMineMyLevelFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.myLevelRecyclerView.layoutManager = layoutManager
        binding.myLevelRecyclerView.adapter = MyLevelAdapter(this)

        binding.myLevelTitleTextView.text = getLevelTitle()
        binding.levelTitleTextView.text = getLevelTitle()

        binding.closeImageView.setOnClickListener {
            screenNavigator?.pop()
        }

        // Backgrounds depend only on levelType, so they are set once before any data arrives.
        updateBackgrounds()
        getViewModel().gradeLiveData.observe(viewLifecycleOwner) {
            bindGradeData(it)
        }

        // A response already held by the view model is bound at once instead of being requested
        // again; otherwise the presenter fetches one and the observer above binds it.
        if (getViewModel().gradeLiveData.value != null) {
            bindGradeData(getViewModel().gradeLiveData.value!!)
        } else {
            presenter.loadGradeData()
        }

        return binding.root
    }

    /**
     * Appends a full-width row of 16dp dark text with 15dp margins above and below, so rows stack
     * in call order.
     */
    fun addTipView(ll: LinearLayout, text: String) {
        val tv = TextView(requireContext())
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        tv.setTextColor(Color.parseColor("#333333"))
        tv.text = text
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DisplayUtils.dpToPx(BaseApplication.instance, 15F)
        layoutParams.bottomMargin = layoutParams.topMargin
        ll.addView(tv, layoutParams)
    }

    /**
     * Any levelType matching neither KTVRoom nor Money falls through to the last title, including
     * unknown values.
     */
    fun getLevelTitle(): String {
        return if (getViewModel().arguments.levelType == LevelType.KTVRoom.value) {
            "歌厅等级"
        } else if (getViewModel().arguments.levelType == LevelType.Money.value) {
            "财富等级"
        } else {
            "歌手等级"
        }
    }

    /**
     * Compares with the view model's selectedPosition, which starts at -1 and is set by
     * selectLevel and the presenter.
     */
    fun isSelectedPosition(pos: Int): Boolean {
        return getViewModel().selectedPosition == pos
    }

    /**
     * Moves the selection, refreshes the old and new items so both redraw, centres the new item
     * and shows its tips.
     */
    fun selectLevel(adp: MyLevelAdapter, pos: Int, width: Int) {
        val prePos = getViewModel().selectedPosition
        getViewModel().selectedPosition = pos
        adp.notifyItemChanged(prePos)
        adp.notifyItemChanged(pos)

        val displaySize = DisplayUtils.getScreenSize(requireActivity())
        // Start offset is half the screen minus half the item, e.g. 1080 px screen and 200 px item
        // give 440, centring the item when the list spans the screen width.
        val offset = displaySize.width / 2 - width / 2
        layoutManager?.scrollToPositionWithOffset(pos, offset)

        showTips(pos)
    }

    /**
     * Builds a top-to-bottom gradient for the whole container and a left-to-right card with 10dp
     * corners and a 1dp stroke; each card's second colour repeats the first with partial alpha, so
     * the card fades toward the right.
     */
    fun updateBackgrounds() {
        val gd = GradientDrawable()
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        if (getViewModel().arguments.levelType == LevelType.KTVRoom.value) {
            gd.colors = intArrayOf(Color.parseColor("#77BCED"), Color.parseColor("#6783EE"))
        } else if (getViewModel().arguments.levelType == LevelType.Money.value) {
            gd.colors = intArrayOf(Color.parseColor("#D686FF"), Color.parseColor("#CF4EE4"))
        } else {
            gd.colors = intArrayOf(Color.parseColor("#FF786B"), Color.parseColor("#E44667"))
        }
        bindingHolder.binding.myLevelContainer.background = gd

        val cardBackground = GradientDrawable()
        cardBackground.cornerRadius = DisplayUtils.dpToPx(BaseApplication.instance, 10F).toFloat()
        cardBackground.setStroke(DisplayUtils.dpToPx(BaseApplication.instance, 1F), Color.parseColor("#33FFFFFF"))
        if (getViewModel().arguments.levelType == LevelType.KTVRoom.value) {
            cardBackground.colors = intArrayOf(Color.parseColor("#6A89EB"), Color.parseColor("#AA6A89EB"))
        } else if (getViewModel().arguments.levelType == LevelType.Money.value) {
            cardBackground.colors = intArrayOf(Color.parseColor("#D04EE6"), Color.parseColor("#AAD04EE6"))
        } else {
            cardBackground.colors = intArrayOf(Color.parseColor("#F2516C"), Color.parseColor("#AAF2516C"))
        }
        cardBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        bindingHolder.binding.cardContainer.background = cardBackground
    }

    /**
     * Binds one response: the current grade from gradeIndex, the next grade's shortfall, a diamond
     * summary worded by levelType, the progress width and the grade list.
     */
    fun bindGradeData(data: KaraokeGradeResponse) {
        // With getOrNull, a gradeIndex of -1 or past the end gives null text instead of throwing.
        bindingHolder.binding.levelTextView.text = data.grade_list.getOrNull(getViewModel().gradeIndex)?.grade
        val nextGrade = data.grade_list.getOrNull(getViewModel().gradeIndex + 1)
        if (nextGrade != null) {
            bindingHolder.binding.countTextView.visibility = View.VISIBLE
            bindingHolder.binding.nextGradeTextView.text = "距离" + nextGrade.grade + "级还需"
            // Shortfall is upgrade_amount minus amount, e.g. 1200 - 300 shows 900.
            bindingHolder.binding.countTextView.text = "${data.upgrade_amount - data.amount}钻石"
        } else {
            bindingHolder.binding.countTextView.visibility = View.GONE
        }
        val tips = if (getViewModel().arguments.levelType == LevelType.KTVRoom.value) {
            "歌厅已收到 ${data.amount}钻石"
        } else if (getViewModel().arguments.levelType == LevelType.Money.value) {
            "已送出 ${data.amount}钻石"
        } else {
            "个人已收到 ${data.amount}钻石"
        }
        bindingHolder.binding.receiverDiamondCountTextView.text = "${tips}"
        bindingHolder.binding.diamondTotalTextView.text = "${data.upgrade_amount}钻石"

        val bgView = bindingHolder.binding.myLevelProgressBg
        setRoundedCorners(bgView, DisplayUtils.dpToPx(BaseApplication.instance, 10F))
        var bgColor: Int
        if (getViewModel().arguments.levelType == LevelType.KTVRoom.value) {
            bgColor = Color.parseColor("#535DD6")
        } else if (getViewModel().arguments.levelType == LevelType.Money.value) {
            bgColor = Color.parseColor("#AE33C3")
        } else {
            bgColor = Color.parseColor("#D52746")
        }
        bindingHolder.binding.myLevelProgressBg.setBackgroundColor(bgColor)

        val param = bindingHolder.binding.myLevelProgressView.layoutParams
        // The percentage width only applies inside a ConstraintLayout; otherwise the bar keeps its
        // size.
        if (param is ConstraintLayout.LayoutParams) {
            // E.g. amount 300 of upgrade_amount 1200 gives 0.25, a quarter of the constrained
            // width; reassigning layoutParams makes the view apply it.
            val ratio = data.amount.toFloat() / data.upgrade_amount
            param.matchConstraintPercentWidth = ratio
            bindingHolder.binding.myLevelProgressView.layoutParams = param
        }

        (bindingHolder.binding.myLevelRecyclerView.adapter as? MyLevelAdapter)?.apply {
            // The adapter list is replaced whole and fully redrawn, so a repeated response adds no
            // duplicates.
            this.gradeList.clear()
            this.gradeList.addAll(data.grade_list)
            notifyDataSetChanged()
        }
        // The presenter has already set selectedPosition to this same index for fresh responses.
        layoutManager?.scrollToPosition(getViewModel().gradeIndex)
        showTips(getViewModel().gradeIndex)
    }

    /**
     * Clears the tip rows and adds one per tip of the grade at pos, numbered from 1. Tips come
     * from the LiveData's current value, so before any response, or for an out-of-range pos, the
     * container stays empty.
     */
    fun showTips(pos: Int) {
        bindingHolder.binding.tipsContainer.removeAllViews()
        val tips = getViewModel().gradeLiveData.value?.grade_list?.getOrNull(pos)?.list
        tips?.forEachIndexed { index, tip ->
            addTipView(bindingHolder.binding.tipsContainer, "${index+1}、$tip")
        }
    }

}
