package tv.solrozo.libraries.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import tv.solrozo.libraries.R
import tv.solrozo.libraries.databinding.LibrariesUiBottomDialogContainerBinding
import tv.solrozo.libraries.databinding.LibrariesUiListBottomDialogItemBinding

/**
 * A list of actions at the bottom of the screen, one row per added item, divided by lines. A
 * tap runs the item's action; the action decides whether to dismiss.
 */
class ActionPopupWindow(owner: Fragment) : AppCompatDialog(owner.requireContext(), R.style.BottomDialogView) {

    private val binding = LibrariesUiBottomDialogContainerBinding.inflate(LayoutInflater.from(context))
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val items = ArrayList<PopupMenuItem>()

    init {
        binding.bottomContentContainer.addView(
            list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun addItem(item: PopupMenuItem) {
        val row = LibrariesUiListBottomDialogItemBinding.inflate(LayoutInflater.from(context), list, false)
        row.titleTextView.text = item.title
        item.color?.let { row.titleTextView.setTextColor(it) }
        // Only the first row shows the line above it.
        row.topLine.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        row.root.setOnClickListener { item.action(it, item) }
        items.add(item)
        list.addView(row.root)
    }

    /**
     * A plain gap of the given height (px) and color between rows.
     */
    fun addDivider(heightPx: Int, color: Int) {
        list.addView(View(context).apply { setBackgroundColor(color) }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx))
    }

    /**
     * Rounds the top of the list with the radius (px) and fills it with the color.
     */
    fun setBackground(radius: Int, color: Int) {
        binding.rootContainer.background = GradientDrawable().apply {
            setColor(color)
            val r = radius.toFloat()
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }
}
