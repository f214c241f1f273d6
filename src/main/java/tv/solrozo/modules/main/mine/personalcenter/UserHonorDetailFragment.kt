/*
 * Shows a user's honour page: four medal sections and an activity-record list, all filled from one
 * UserHonourResponse that the view model keeps. On view creation the fragment wires its click and
 * scroll listeners and observes the view model's honourResult. It binds a result already held
 * there, or else asks the presenter to fetch one, and the observer binds whatever arrives later.
 * Scrolling fades the header bar from clear to white and switches its text, close icon and
 * status-bar style once the fade passes the halfway point. EventBus medal events update the medal
 * whose dialog was opened last.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.components.popup.ActivityRuleType
import tv.solrozo.modules.main.components.popup.CancelMedalEvent
import tv.solrozo.modules.main.components.popup.MedalInfo
import tv.solrozo.modules.main.components.popup.RegulationPopupView
import tv.solrozo.modules.main.components.popup.SetMedalEvent
import tv.solrozo.modules.main.components.popup.ShowMedalDialog
import tv.solrozo.modules.main.databinding.MainUserHonorDetailFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
/**
 * Screen fragment typed by its arguments, view model and presenter; it reads arguments through the
 * view model, not through the fragment's own bundle.
 */
class UserHonorDetailFragment:
  BaseScreenFragment<UserHonorDetailArguments,
          UserHonorDetailViewModel, UserHonorDetailPresenter>() {

  /**
   * A getter rather than a stored value, so every access reads the view model's current arguments.
   */
  private val viewModelArgs
    get() = getViewModel().arguments

  private val viewBindingHolder = ViewBindingHolder<MainUserHonorDetailFragmentBinding>(this)

  /**
   * Stays null until showMedalInfoDialog opens a dialog, so medal events received before that have
   * no effect.
   */
  private var currentMedalInfo: PersonalResponseMedalInfo? = null

  // No default title bar: the screen lays out its own header.
  override fun isInsetsHandled() = true

  override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding must be set first, because every later line here and every handler read it
    // through viewBindingHolder.binding.
    viewBindingHolder.set(MainUserHonorDetailFragmentBinding.inflate(inflater, container, false))
    viewBindingHolder.binding.closeImageView.setOnClickListener {
      onCloseClicked(it)
    }
    viewBindingHolder.binding.honorDetailScrollView.setOnScrollChangeListener {
      view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
      onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
    }
    viewBindingHolder.binding.moreActivityRecordTextView.setOnClickListener {
      onMoreActivityRecordClicked(it)
    }
    viewBindingHolder.binding.mvQuestionImageView.setOnClickListener {
      onMvQuestionImageClicked(it)
    }
    viewBindingHolder.binding.mvQuestionTextView.setOnClickListener {
      onMvQuestionTextClicked(it)
    }
    viewBindingHolder.binding.kgQuestionImageView.setOnClickListener {
      onKgQuestionImageClicked(it)
    }
    viewBindingHolder.binding.kgQuestionTextView.setOnClickListener {
      onKgQuestionTextClicked(it)
    }
    // 设置RecyclerView
    viewBindingHolder.binding.activityRecordRecyclerView.layoutManager = LinearLayoutManager(
      requireContext(),
      RecyclerView.VERTICAL, false
    )
    // Spacing rule for the record list: adapter position 0 gets a 15dp top gap, every other row
    // gets 10dp.
    viewBindingHolder.binding.activityRecordRecyclerView.addItemDecoration(object :
      RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 15f)
        } else {
          outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 10f)
        }
      }
    })
    // Tied to viewLifecycleOwner, so the observer is dropped with the view rather than with the
    // fragment.
    getViewModel().honourResult.observe(viewLifecycleOwner) { value: UserHonourResponse ->
      onResponseReceived(value)
    }
    // A result kept in the view model, for example after the view is rebuilt, is bound straight
    // away and no new request is sent.
    val value = getViewModel().honourResult.value
    if (value != null) {
      bindHonourData(value)
    } else {
      presenter.requestHonorDetail()
    }
    return viewBindingHolder.binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registration lasts from onCreate to onDestroy, the fragment's whole life rather than the
    // view's, so events can arrive while no view exists.
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  /**
   * When the host is a DefaultScreenActivity and the navigator cannot go back, the whole activity
   * closes. Otherwise the screen is popped. With a null navigator the condition is false and pop()
   * is skipped by the safe call, so nothing happens.
   */
  fun onCloseClicked(view: View) {
    // activity或者Navigator的canGoBack
    if (activity is DefaultScreenActivity && screenNavigator?.canGoBack() == false) {
      activity?.finish()
      return
    }
    screenNavigator?.pop()
  }

  /**
   * Worked example: scrollY 150 gives 0.5, alpha 127 and white text, because 0.5 is not above 0.5.
   * scrollY 151 gives about 0.503 and dark text. scrollY 600 gives 2.0, capped to 1 and alpha 255.
   * A negative scrollY is raised to 0.
   */
  fun onScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    // 滚动距离达到 300 时导航栏完全不透明
    val oldY = 300.0
    // Both operands are doubles here, so the ratio keeps its fraction instead of being cut to 0 by
    // integer division.
    val realY = scrollY / oldY
    try {
      // 只可能在0到1之间
      val proportion = realY.coerceAtMost(1.0).coerceAtLeast(0.0)
      // 设置背景色
      val backgroundColor =
        ColorUtils.setAlphaComponent(Color.parseColor("#FFFFFF"), (255 * proportion).toInt())
      viewBindingHolder.binding.honorDetailNavigatorBar.setBackgroundColor(backgroundColor)
      // 设置文字和关闭图标
      if (proportion > 0.5) {
        // Called on every scroll event, but setLightStatusBar returns early unless the state
        // actually changes.
        setLightStatusBar(true)
        viewBindingHolder.binding.titleTextView.setTextColor(Color.parseColor("#000000"))
        viewBindingHolder.binding.closeImageView
          .setImageResource(R.drawable.components_icon_left_black_close)
      } else {
        setLightStatusBar(false)
        viewBindingHolder.binding.titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
        viewBindingHolder.binding.closeImageView
          .setImageResource(R.drawable.components_icon_left_white_close)
      }
    } catch (_: Exception) {
    }
  }

  private fun setLightStatusBar(enable: Boolean) {
    // The last applied state lives in the view model, so the window flags are rewritten only on a
    // real switch.
    if (enable == getViewModel().lightStatusBar) {
      return
    }
    getViewModel().lightStatusBar = enable
    // requireActivity throws if the fragment is not attached to an activity.
    val decor = requireActivity().window.decorView
    if (enable) {
      // Each branch rebuilds the flags from getSystemUiFlags(). The previous branch's extra
      // flag is therefore dropped rather than ORed onto it.
      decor.systemUiVisibility = getSystemUiFlags() or
              View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      decor.systemUiVisibility = getSystemUiFlags() or
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
  }

  override fun isFullscreen() = true

  /**
   * Opens the record list for the user whose page is shown, taken from the screen arguments, who
   * may not be the signed-in user.
   */
  fun onMoreActivityRecordClicked(view: View) {
    screenNavigator?.openWithArguments(
      UserActivityRecordFragment::class.java,
      UserActivityRecordArguments(viewModelArgs.userId)
    )
  }

  /**
   * The four question handlers differ only in the rule type: the MV image and text use MV, the KG
   * ones use KG. Each runs through presenter.launchWithLoading.
   */
  fun onMvQuestionImageClicked(view: View) {
    presenter.launchWithLoading {
        RegulationPopupView.show(ActivityRuleType.MV.index, this@UserHonorDetailFragment)
    }
  }

  fun onMvQuestionTextClicked(view: View) {
    presenter.launchWithLoading {
        RegulationPopupView.show(ActivityRuleType.MV.index, this@UserHonorDetailFragment)
    }
  }

  fun onKgQuestionImageClicked(view: View) {
    presenter.launchWithLoading {
      RegulationPopupView.show(ActivityRuleType.KG.index, this@UserHonorDetailFragment)
    }
  }

  fun onKgQuestionTextClicked(view: View) {
    presenter.launchWithLoading {
      RegulationPopupView.show(ActivityRuleType.KG.index, this@UserHonorDetailFragment)
    }
  }

  fun onResponseReceived(response: UserHonourResponse) {
    bindHonourData(response)
  }

  /**
   * Only the signed-in user viewing their own page gets a dialog. If nobody is signed in, or the
   * page belongs to someone else, the call returns without doing anything.
   */
  fun showMedalInfoDialog(medal: PersonalResponseMedalInfo) {
    val account = AccountManager.currentAccount()
    if (account == null || viewModelArgs.userId != account.id) {
      return
    }
    // Stored before the dialog opens so that set and cancel events raised from it can update this
    // medal.
    this.currentMedalInfo = medal
    // Copies the fields one to one into MedalInfo, in its constructor order.
    val medalInfo = MedalInfo(
      medal.id,
      medal.type,
      medal.name,
      medal.desc,
      medal.medal_url,
      medal.obtain_medal_url,
      medal.is_have,
      medal.scheme,
      medal.delay_duration,
      medal.is_wear
    )
    ShowMedalDialog(this, medalInfo).show()
  }

  /**
   * Each of the four medal sections follows one pattern: a non-empty list shows its container,
   * title and a horizontal list, while an empty list hides the container with GONE. Each call
   * builds a new layout manager and adapter, replacing any from an earlier bind.
   */
  fun bindHonourData(response: UserHonourResponse) {
    // 活动勋章部分
    if (response.activity_medal.list.isNotEmpty()) {
      viewBindingHolder.binding.activityContainer.visibility = View.VISIBLE
      viewBindingHolder.binding.activityMedalTextView.text = response.activity_medal.title
      viewBindingHolder.binding.activityMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.binding.activityMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.activity_medal.list)
    } else {
      viewBindingHolder.binding.activityContainer.visibility = View.GONE
    }
    // 等级勋章部分
    if (response.grade_medal.list.isNotEmpty()) {
      viewBindingHolder.binding.levelContainer.visibility = View.VISIBLE
      viewBindingHolder.binding.levelMedalTextView.text = response.grade_medal.title
      viewBindingHolder.binding.levelMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.binding.levelMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.grade_medal.list)
    } else {
      viewBindingHolder.binding.levelContainer.visibility = View.GONE
    }
    // MV勋章部分
    if (response.mv_medal.list.isNotEmpty()) {
      viewBindingHolder.binding.mvContainer.visibility = View.VISIBLE
      viewBindingHolder.binding.mvMedalTextView.text = response.mv_medal.title
      viewBindingHolder.binding.mvMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.binding.mvMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.mv_medal.list)
    } else {
      viewBindingHolder.binding.mvContainer.visibility = View.GONE
    }
    // KG勋章部分
    if (response.kg_medal.list.isNotEmpty()) {
      viewBindingHolder.binding.kgContainer.visibility = View.VISIBLE
      viewBindingHolder.binding.kgMedalTextView.text = response.kg_medal.title
      viewBindingHolder.binding.kgMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.binding.kgMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.kg_medal.list)
    } else {
      viewBindingHolder.binding.kgContainer.visibility = View.GONE
    }
    // 活动记录部分
    if (response.coin_list.isEmpty()) {
      viewBindingHolder.binding.activityRecordTitleContainer.visibility = View.GONE
      viewBindingHolder.binding.activityRecordRecyclerView.visibility = View.GONE
    } else {
      viewBindingHolder.binding.activityRecordTitleContainer.visibility = View.VISIBLE
      viewBindingHolder.binding.activityRecordRecyclerView.visibility = View.VISIBLE
      viewBindingHolder.binding.activityRecordRecyclerView.adapter =
        HonorDetailActivityRecordAdapter(response.coin_list, true)
    }
  }

  /**
   * MAIN delivery lets the handler touch UI-bound state safely whatever thread posted the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSetMedalEvent(event : SetMedalEvent) {
    // Only the object kept from the last dialog is changed, and only when one exists. No list is
    // rebound here.
    currentMedalInfo?.is_wear = true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCancelMedalEvent(event: CancelMedalEvent) {
    currentMedalInfo?.is_wear = false
  }
}
