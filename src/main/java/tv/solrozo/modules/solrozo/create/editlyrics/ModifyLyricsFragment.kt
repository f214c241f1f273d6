/*
 * Edits one lyric or content line in a text field and hands the result back over EventBus. The
 * presenter copies the argument text into the view model's lyric, which fills the field, and later
 * edits write back into it. The confirm button refuses empty text and warns about text over 18
 * characters. It then posts a LyricResult with the argument position and insert flag and pops the
 * screen.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateModifyLyricsFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils

class ModifyLyricsFragment : BaseScreenFragment<ModifyLyricsArguments, ModifyLyricsViewModel, ModifyLyricsPresenter>() {

    private val bindingHolder: ViewBindingHolder<SolrozoCreateModifyLyricsFragmentBinding> = ViewBindingHolder(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(
            SolrozoCreateModifyLyricsFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        // The title joins an action chosen by insert with a noun chosen by isSong, so the two
        // flags give four titles.
        setTitle((if (getViewModel().arguments.insert) "插入" else "修改") + if (getViewModel().arguments.isSong) "歌词" else "内容")
        getNavigationBar().visibility = View.VISIBLE
        addConfirmButton()

        bindingHolder.binding.lyricsEditText.setHint(if (getViewModel().arguments.isSong) "请输入歌词" else "请输入内容")
        // Caps input at 1024 characters; the cursor clamp below uses the same limit, so a
        // 1500-character lyric puts the cursor at 1024.
        bindingHolder.binding.lyricsEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(1024))
        bindingHolder.binding.lyricsEditText.setText(getViewModel().lyric)
        try {
            bindingHolder.binding.lyricsEditText.setSelection(
                if (getViewModel().lyric.length < 1024)
                    getViewModel().lyric.length else 1024
            )
        } catch (e: Throwable) {
            // a failed cursor placement is ignored
        }
        bindingHolder.binding.lyricsEditText.requestFocus()
        toggleKeyboard()

        // Attached after setText, so filling the field does not write back to the view model; only
        // later edits do.
        bindingHolder.binding.lyricsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A null editable is stored as an empty string, which the confirm button then
                // rejects.
                getViewModel().lyric = editable?.toString() ?: ""
            }
        })
        return bindingHolder.binding.root
    }

    override fun isFullscreen() = false

    override fun isPopGestureEnabled(): Boolean = false

    /**
     * Adds a 62 by 30 dp red confirm button at the right of the navigation bar, 18 dp from the
     * edge.
     */
    private fun addConfirmButton() {
        val layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.RIGHT
            rightMargin = DisplayUtils.dpToPx(requireContext(), 18f)
        }
        Button(requireContext()).let {
            it.width = DisplayUtils.dpToPx(requireContext(), 62f)
            it.height = DisplayUtils.dpToPx(requireContext(), 30f)
            it.titleColor = resources.getColor(R.color.base_text_white, null)
            it.text = "确定"
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.setBackgroundColor(resources.getColor(R.color.base_red, null))
            ViewUtils.clipCircle(it)
            getNavigationBar().addRightView(it, layoutParams) {
                // Empty text only shows a toast; otherwise length picks the path, e.g. 19
                // characters show the tip while 18 submit at once.
                if (getViewModel().lyric.isNotEmpty()) {
                    // lines longer than 18 characters get a tip before submitting
                    if (getViewModel().lyric.length > 18) {
                        showLongLyricTip()
                    } else {
                        submitAfterTip()
                    }
                } else {
                    showToast("歌词不能为空")
                }
            }
        }
    }

    /**
     * Only a positive button is set, and it dismisses the dialog and then submits, so the tip
     * informs rather than blocks.
     */
    fun showLongLyricTip() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("单句字幕字数过多，需要选择朗读模板才能完整显示。")
            .setPositiveText("我知道了")
            .setNegativeText(null)
            .setOnPositiveClick {
                it.dismiss()
                submitAfterTip()
            }
            .setOnNegativeClick(null)
            .create().show()
    }

    fun submitAfterTip() {
        // The result is posted before the screen is popped, back to the editor that applies it.
        EventBus.getDefault().post(LyricResult(getViewModel().lyric, getViewModel().arguments.position, getViewModel().arguments.insert))
        // If screenNavigator is null the result is still posted but the screen stays open.
        screenNavigator?.pop()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses, so it does not stay up once the screen
        // leaves the foreground.
        hideKeyboard()
    }
}
