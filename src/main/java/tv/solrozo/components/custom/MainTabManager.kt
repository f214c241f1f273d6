package tv.solrozo.components.custom

import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.utils.AppProfiles

/**
 * 主 Tab 管理器
 * 负责管理主页 Tab 的切换
 */
object MainTabManager {

	/**
	 * 可用的 Tab 列表
	 */
	private val tabs = listOf(
		MainTab.Flow,
		MainTab.KTV,
		MainTab.Chat,
		MainTab.Mine,
	)

	/**
	 * 当前选中的 Tab
	 */
	var currentTab = MainTab.Flow

	/**
	 * 主 Fragment 的类型，这个是主 Fragment 的样式类型。
	 */
	var fragmentType = MainFragmentType.Main

	/**
	 * 选中指定的 Tab
	 */
	fun selectTab(tab: MainTab) {
		// The field is set before posting, so subscribers reading currentTab during the event see
		// the new tab.
		currentTab = tab
		EventBus.getDefault().post(TabSwitchEvent(tab))
	}

	/**
	 * 选中指定的主 Fragment 类型
	 */
	fun selectFragmentType(type: String?) {
		// A null type falls back to the stored default setting; the tab is reset to that type's
		// default without posting a TabSwitchEvent.
		this.fragmentType = MainFragmentType.fromValue(type ?: AppProfiles.defaultFragmentType.resolveForCurrentApp())
		this.currentTab = fragmentType.defaultTab
	}

	/**
	 * tab 是否是当前 Tab。
	 */
	fun isCurrentTab(tab: MainTab): Boolean {
		return this.currentTab == tab
	}
}
