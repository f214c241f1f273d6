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
import utils.DisplayUtils

/**
 * Shows one user's medal groups and coin records. Medal detail dialogs open only when the viewed
 * userId matches the signed-in account.
 */
class UserHonorDetailFragment:
  BaseScreenFragment<UserHonorDetailArguments,
          UserHonorDetailViewModel, UserHonorDetailPresenter>() {

  private val viewModelArgs
    get() = viewModel.args

  private val viewBindingHolder = ViewBindingHolder<MainUserHonorDetailFragmentBinding>(this)

  /**
   * Medal whose dialog was opened last. Set/cancel events update only this instance's is_wear.
   */
  private var currentMedalInfo: PersonalResponseMedalInfo? = null

  override fun hasDefaultTitleBar() = false

  override fun shouldFitSystemWindows() = true

  override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewBindingHolder.bind(MainUserHonorDetailFragmentBinding.inflate(inflater, container, false))
    viewBindingHolder.get().closeImageView.setOnClickListener {
      onCloseClicked(it)
    }
    viewBindingHolder.get().honorDetailScrollView.setOnScrollChangeListener {
      view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
      onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
    }
    viewBindingHolder.get().moreActivityRecordTextView.setOnClickListener {
      onMoreActivityRecordClicked(it)
    }
    viewBindingHolder.get().mvQuestionImageView.setOnClickListener {
      onMvQuestionImageClicked(it)
    }
    viewBindingHolder.get().mvQuestionTextView.setOnClickListener {
      onMvQuestionTextClicked(it)
    }
    viewBindingHolder.get().kgQuestionImageView.setOnClickListener {
      onKgQuestionImageClicked(it)
    }
    viewBindingHolder.get().kgQuestionTextView.setOnClickListener {
      onKgQuestionTextClicked(it)
    }
    // 设置RecyclerView
    viewBindingHolder.get().activityRecordRecyclerView.layoutManager = LinearLayoutManager(
      requireContext(),
      RecyclerView.VERTICAL, false
    )
    viewBindingHolder.get().activityRecordRecyclerView.addItemDecoration(object :
      RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        // The first record gets 15dp of top spacing and every later one gets 10dp. The position
        // can be NO_POSITION (-1) during removal, which takes the 10dp branch.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = DisplayUtils.dpToPx(BaseApplication.appContext(), 15f)
        } else {
          outRect.top = DisplayUtils.dpToPx(BaseApplication.appContext(), 10f)
        }
      }
    })
    // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
    // though the fragment lives on.
    viewModel.honourResponse.observe(viewLifecycleOwner) { value: UserHonourResponse ->
      onResponseReceived(value)
    }
    // On recreation the ViewModel may already hold a response. Binding it directly avoids a second
    // request; the network load runs only when nothing is cached.
    val value = viewModel.honourResponse.value
    if (value != null) {
      bindHonourData(value)
    } else {
      presenter.loadData()
    }
    return viewBindingHolder.get().root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered for the whole fragment lifecycle, not the view's, so medal events still arrive
    // while the view is torn down. Unregistered in onDestroy to match.
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  fun onCloseClicked(view: View) {
    // activity或者Navigator的canGoBack
    if (activity is DefaultScreenActivity && navigator?.canGoBack() == false) {
      activity?.finish()
      return
    }
    navigator?.goBack()
  }

  fun onScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    // 滚动距离达到 300 时导航栏完全不透明
    val oldY = 300.0
    // Scroll offset as a fraction of 300px. For example, a scrollY of 150 gives 0.5 and 450 gives
    // 1.5, which is clamped to 1 below.
    val realY = scrollY / oldY
    try {
      // 只可能在0到1之间
      val proportion = realY.coerceAtMost(1.0).coerceAtLeast(0.0)
      // 设置背景色
      val backgroundColor =
        ColorUtils.setAlphaComponent(Color.parseColor("#FFFFFF"), (255 * proportion).toInt())
      viewBindingHolder.get().honorDetailNavigatorBar.setBackgroundColor(backgroundColor)
      // 设置文字和关闭图标
      if (proportion > 0.5) {
        setLightStatusBar(true)
        viewBindingHolder.get().titleTextView.setTextColor(Color.parseColor("#000000"))
        viewBindingHolder.get().closeImageView
          .setImageResource(R.drawable.components_icon_left_black_close)
      } else {
        setLightStatusBar(false)
        viewBindingHolder.get().titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
        viewBindingHolder.get().closeImageView
          .setImageResource(R.drawable.components_icon_left_white_close)
      }
    } catch (_: Exception) {
    }
  }

  private fun setLightStatusBar(enable: Boolean) {
    // Skips the decorView update when the state has not changed. onScrollChanged fires on every
    // scroll step, so this check saves repeated systemUiVisibility writes.
    if (enable == viewModel.isLightStatusBar()) {
      return
    }
    viewModel.updateLightStatusBar(enable)
    val decor = hostActivity().window.decorView
    if (enable) {
      // Each branch rebuilds the flags from baseSystemUiVisibility(). The previous branch's extra
      // flag is therefore dropped rather than ORed onto it.
      decor.systemUiVisibility = baseSystemUiVisibility() or
              View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      decor.systemUiVisibility = baseSystemUiVisibility() or
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
  }

  override fun isStatusBarTransparent() = true

  fun onMoreActivityRecordClicked(view: View) {
    navigator?.navigateTo(
      UserActivityRecordFragment::class.java,
      UserActivityRecordArguments(viewModelArgs.userId)
    )
  }

  fun onMvQuestionImageClicked(view: View) {
    // The regulation popup is shown from inside presenter.launch, the same way for both the image
    // and the text tap targets.
    presenter.launch {
        RegulationPopupView.show(ActivityRuleType.MV.index, this@UserHonorDetailFragment)
    }
  }

  fun onMvQuestionTextClicked(view: View) {
    presenter.launch {
        RegulationPopupView.show(ActivityRuleType.MV.index, this@UserHonorDetailFragment)
    }
  }

  fun onKgQuestionImageClicked(view: View) {
    presenter.launch {
      RegulationPopupView.show(ActivityRuleType.KG.index, this@UserHonorDetailFragment)
    }
  }

  fun onKgQuestionTextClicked(view: View) {
    presenter.launch {
      RegulationPopupView.show(ActivityRuleType.KG.index, this@UserHonorDetailFragment)
    }
  }

  fun onResponseReceived(response: UserHonourResponse) {
    bindHonourData(response)
  }

  fun showMedalInfoDialog(medal: PersonalResponseMedalInfo) {
    val account = AccountManager.currentAccount()
    // Only the account owner can open the medal dialog. Viewing another user's page, or being
    // signed out, makes medal taps do nothing.
    if (account == null || viewModelArgs.userId != account.id) {
      return
    }
    // Stored before showing the dialog so that a later SetMedalEvent/CancelMedalEvent knows which
    // medal to flip.
    this.currentMedalInfo = medal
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

  fun bindHonourData(response: UserHonourResponse) {
    // 活动勋章部分
    if (response.activity_medal.list.isNotEmpty()) {
      viewBindingHolder.get().activityContainer.visibility = View.VISIBLE
      viewBindingHolder.get().activityMedalTextView.text = response.activity_medal.title
      viewBindingHolder.get().activityMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.get().activityMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.activity_medal.list)
    } else {
      viewBindingHolder.get().activityContainer.visibility = View.GONE
    }
    // 等级勋章部分
    if (response.grade_medal.list.isNotEmpty()) {
      viewBindingHolder.get().levelContainer.visibility = View.VISIBLE
      viewBindingHolder.get().levelMedalTextView.text = response.grade_medal.title
      viewBindingHolder.get().levelMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.get().levelMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.grade_medal.list)
    } else {
      viewBindingHolder.get().levelContainer.visibility = View.GONE
    }
    // MV勋章部分
    if (response.mv_medal.list.isNotEmpty()) {
      viewBindingHolder.get().mvContainer.visibility = View.VISIBLE
      viewBindingHolder.get().mvMedalTextView.text = response.mv_medal.title
      viewBindingHolder.get().mvMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.get().mvMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.mv_medal.list)
    } else {
      viewBindingHolder.get().mvContainer.visibility = View.GONE
    }
    // KG勋章部分
    if (response.kg_medal.list.isNotEmpty()) {
      viewBindingHolder.get().kgContainer.visibility = View.VISIBLE
      viewBindingHolder.get().kgMedalTextView.text = response.kg_medal.title
      viewBindingHolder.get().kgMedalRecyclerView.layoutManager = LinearLayoutManager(
        requireContext(),
        RecyclerView.HORIZONTAL, false
      )
      viewBindingHolder.get().kgMedalRecyclerView.adapter =
        HonorDetailMedalAdapter(this, response.kg_medal.list)
    } else {
      viewBindingHolder.get().kgContainer.visibility = View.GONE
    }
    // 活动记录部分
    if (response.coin_list.isEmpty()) {
      viewBindingHolder.get().activityRecordTitleContainer.visibility = View.GONE
      viewBindingHolder.get().activityRecordRecyclerView.visibility = View.GONE
    } else {
      viewBindingHolder.get().activityRecordTitleContainer.visibility = View.VISIBLE
      viewBindingHolder.get().activityRecordRecyclerView.visibility = View.VISIBLE
      viewBindingHolder.get().activityRecordRecyclerView.adapter =
        HonorDetailActivityRecordAdapter(response.coin_list, true)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSetMedalEvent(event : SetMedalEvent) {
    // Changes only the in-memory flag of the last opened medal. No adapter is notified here, and
    // the event does nothing if no dialog was opened yet.
    currentMedalInfo?.is_wear = true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCancelMedalEvent(event: CancelMedalEvent) {
    currentMedalInfo?.is_wear = false
  }
}
