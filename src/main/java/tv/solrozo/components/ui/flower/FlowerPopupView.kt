/*
 * A dialog that shows a user image, name and flower count, and lets the user pick a preset flower
 * amount or a custom option. initView fills flowerContainer with one item per ConfigManager
 * flower_list value, then adds a trailing custom item. selectedIndex holds the highlighted preset;
 * tapping an item updates it and restyles every child through updateItemSelection. Give dismisses
 * the dialog and passes the selected preset to giveClick. Custom dismisses it and calls
 * customClick after a delay. Bought-flower dismisses it and opens a page.
 */
package tv.solrozo.components.ui.flower

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.R
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container

class FlowerPopupView(
	private val fragment: RootScreenFragment,
	private val flowerCount: Int,
	private val userName: String,
	private val userImage: String,
	val customClick: () -> Unit,
	private val giveClick: (Int) -> Unit
) : BaseDialog(fragment, R.layout.components_flower_popup_view) {
	/**
	 * Index into flower_list, starting at the second entry. If the list has fewer than two values,
	 * no item starts highlighted and give does nothing until an item is tapped.
	 */
	private var selectedIndex = 1

	init {
		initView()
	}

	private fun initView() {
		val boughtFlowerButton = findViewById<Button>(R.id.bought_flower_button)!!
		val giveButton = findViewById<Button>(R.id.give_button)!!

		val flowerCountTextView = findViewById<AppCompatTextView>(R.id.flower_count_text_view)!!
		flowerCountTextView.text = flowerCount.toString()

		val userImageView = findViewById<AppCompatImageView>(R.id.user_image_view)!!
		val userNameTextView = findViewById<AppCompatTextView>(R.id.user_name_text_view)!!
		userNameTextView.text = userName

		ViewUtils.clipCircle(userImageView)
		fragment.getRequestManager().load(userImage).into(userImageView)

		val flowerContainer = findViewById<LinearLayout>(R.id.flower_container)!!
		// Clearing first keeps child position i equal to flower_list index i, which
		// updateItemSelection relies on when matching children to selectedIndex.
		flowerContainer.removeAllViews()

		// 使用ConfigManager中配置的flower_list
		val flowerList = ConfigManager.baseConfig.flower_list

		// 动态添加花朵选项
		flowerList.forEachIndexed { index, flowerValue ->
			val itemView = LayoutInflater.from(fragment.requireActivity())
				.inflate(R.layout.components_flower_popup_view_item, null, false)

			val itemContainer = itemView.findViewById<Container>(R.id.item_container)!!
			val titleTextView = itemView.findViewById<AppCompatTextView>(R.id.title_text_view)!!

			// 设置花朵数量
			titleTextView.text = "$flowerValue\u6735"

			// 根据选中状态设置样式
			if (index == selectedIndex) {
				itemContainer.setBackgroundColor(0x00000000) // 透明
				itemContainer.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1f)
				itemContainer.borderColor = Color.parseColor("#FF9211")
				titleTextView.setTextColor(Color.parseColor("#FF9211"))
			} else {
				itemContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
				itemContainer.borderWidth = 0
				titleTextView.setTextColor(Color.parseColor("#666666"))
			}

			// 设置点击事件
			itemContainer.setOnClickListener {
				// Each listener captures its own loop index, so a tap selects exactly that list
				// position.
				onFlowerItemClick(index, flowerContainer, it)
			}

			// 添加到容器
			val lp = LinearLayout.LayoutParams(0, -1)
			lp.weight = 1f
			flowerContainer.addView(itemView, lp)
		}

		// 添加自定义选项
		val customItemView = createCustomItemView()
		customItemView.setOnClickListener {
			onCustomClick(it)
		}
		val customLp = LinearLayout.LayoutParams(0, -1)
		customLp.weight = 1f
		flowerContainer.addView(customItemView, customLp)

		boughtFlowerButton.setOnClickListener {
			onBoughtFlowerClick(it)
		}

		giveButton.setOnClickListener {
			onGiveClick(it)
		}
	}

	private fun onBoughtFlowerClick(view: View) {
		dismiss()
		ScreenRouter.openPage("main", "user/bought_flower")
	}

	private fun onFlowerItemClick(index: Int, flowerContainer: LinearLayout, view: View) {
		selectedIndex = index
		updateItemSelection(flowerContainer)
	}

	private fun onCustomClick(view: View) {
		dismiss()
		// customClick runs on the main thread about 200 ms after the dialog is dismissed.
		CoroutineScope(Dispatchers.Main).launch {
			delay(200)
			customClick()
		}
	}

	private fun onGiveClick(view: View) {
		// 获取当前选中的花朵数量
		val flowerCount = ConfigManager.baseConfig.flower_list.getOrNull(selectedIndex) ?: return

		dismiss()
		// 调用回调并传递花朵数量
		giveClick(flowerCount)
	}

	/**
	 * Builds the same item layout with a fixed label and the unselected look. It sets no click
	 * listener; initView attaches one.
	 */
	fun createCustomItemView(): View {
		val itemView = LayoutInflater.from(fragment.requireActivity())
			.inflate(R.layout.components_flower_popup_view_item, null, false)

		val itemContainer = itemView.findViewById<Container>(R.id.item_container)!!
		val titleTextView = itemView.findViewById<AppCompatTextView>(R.id.title_text_view)!!

		titleTextView.text = "自定义"

		// 默认样式
		itemContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
		itemContainer.borderWidth = 0
		titleTextView.setTextColor(Color.parseColor("#666666"))

		return itemView
	}

	fun updateItemSelection(flowerContainer: LinearLayout) {
		val childCount = flowerContainer.childCount
		// Loops over every child, including the custom item. That item gets the unselected style
		// whenever selectedIndex points at a preset.
		for (i in 0 until childCount) {
			val itemView = flowerContainer.getChildAt(i)
			val itemContainer = itemView.findViewById<Container>(R.id.item_container)!!
			val titleTextView = itemView.findViewById<AppCompatTextView>(R.id.title_text_view)!!

			if (i == selectedIndex) {
				itemContainer.setBackgroundColor(0x00000000) // 透明
				itemContainer.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1f)
				itemContainer.borderColor = Color.parseColor("#FF9211")
				titleTextView.setTextColor(Color.parseColor("#FF9211"))
			} else {
				itemContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
				itemContainer.borderWidth = 0
				titleTextView.setTextColor(Color.parseColor("#666666"))
			}
		}
	}
}
