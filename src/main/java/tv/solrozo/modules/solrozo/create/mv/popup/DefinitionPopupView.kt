/*
 * Dialog for picking an output definition. It shows definitionList in a vertical RecyclerView
 * through SelectDefinitionAdapter, and selectedIndex reads the adapter's chosen position. okButton
 * is only looked up here and gets no click handler in this class. Tapping a row's buy button
 * dismisses the dialog and goes to the follow entry through the fragment's screenNavigator.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.mv.preview.DefinitionInfo

/**
 * 选择清晰度
 */
class DefinitionPopupView(
    val fragment: RootScreenFragment,
    private val vip: Boolean,
    private val definitionList: List<DefinitionInfo>,
) : BaseDialog(fragment, R.layout.solrozo_create_mv_work_definition_popup_view) {

    /** ok按钮 */
    lateinit var okButton: Button
    /**
     * Null until initView runs from init; selectedIndex returns -1 while it is null.
     */
    var adapter: SelectDefinitionAdapter? = null

    init {
        initView()
    }

    val selectedIndex: Int
        get() = adapter?.selectedIndex ?: -1

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener {
            dismiss()
        }

        /** 确定 */
        okButton = findViewById<Button>(R.id.ok_button)

        val listView = findViewById<RecyclerView>(R.id.definition_recycler_view)
        val layoutManager = LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.VERTICAL, false)
        listView.layoutManager = layoutManager
        // This lambda becomes the adapter's buyClick, which is run by a row's buy-VIP button.
        adapter = SelectDefinitionAdapter(vip, definitionList) {
            dismiss()

            UserInfoManager.onFollowEntry(fragment.screenNavigator, "高清生成")
        }
        listView.adapter = adapter
    }
}
