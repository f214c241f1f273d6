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
import event.EventBus
import input.MaxLengthInputFilter
import navigation.popToRoot
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateModifyLyricsFragmentBinding
import app.ui.DisplayUtils
import app.ui.ViewUtils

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
        // The title joins a verb and a noun; insert=true with isSong=false gives "插入内容".
        setScreenTitle((if (viewModel.arguments.insert) "插入" else "修改") + if (viewModel.arguments.isSong) "歌词" else "内容")
        titleBar.show()
        addConfirmButton()

        bindingHolder.get().lyricsEditText.setHint(if (viewModel.arguments.isSong) "请输入歌词" else "请输入内容")
        // Input is limited to 1024 characters, the same bound the cursor placement below uses.
        bindingHolder.get().lyricsEditText.filters =
            arrayOf<InputFilter>(MaxLengthInputFilter(1024))
        bindingHolder.get().lyricsEditText.setText(viewModel.lyric)
        try {
            // The cursor goes to the end of the text, capped at 1024; a 1500-character lyric puts
            // it at 1024.
            bindingHolder.get().lyricsEditText.setSelection(
                if (viewModel.lyric.length < 1024)
                    viewModel.lyric.length else 1024
            )
        } catch (e: Throwable) {
            // a failed cursor placement is ignored
        }
        bindingHolder.get().lyricsEditText.requestFocus()
        showKeyboard()

        bindingHolder.get().lyricsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // viewModel.lyric tracks the box on every edit, and a null editable becomes an empty
            // string, so the confirm check sees the current text.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.lyric = editable?.toString() ?: ""
            }
        })
        return bindingHolder.get().root
    }

    override fun isFullScreen() = false

    override fun isSwipeBackEnabled() = false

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
            it.setTitleColor(resources.getColor(R.color.base_text_white, null))
            it.text = "确定"
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.setBackgroundColor(resources.getColor(R.color.base_red, null))
            ViewUtils.setCircularOutline(it)
            titleBar.addRightView(it, layoutParams) {
                // Empty text only shows a toast, and nothing is posted.
                if (viewModel.lyric.isNotEmpty()) {
                    // lines longer than 18 characters get a tip before submitting
                    if (viewModel.lyric.length > 18) {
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

    fun showLongLyricTip() {
        // The dialog has no cancel option, and submission happens only from its confirm handler.
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("单句字幕字数过多，需要选择朗读模板才能完整显示。")
            .setConfirmText("我知道了")
            .setCancelText(null)
            .setOnConfirmListener {
                it.dismiss()
                submitAfterTip()
            }
            .setOnCancelListener(null)
            .build().show()
    }

    fun submitAfterTip() {
        // The result is posted before the screen is popped, and the pop returns to the root rather
        // than one step back.
        EventBus.getDefault().post(LyricResult(viewModel.lyric, viewModel.arguments.position, viewModel.arguments.insert))
        navigator?.popToRoot()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard shown in onCreateContentView is hidden whenever the screen pauses.
        hideKeyboard()
    }
}
