/*
 * Shows two short tag inputs for a scene and saves them through the presenter. Each EditText
 * copies its text into the view model on every change and writes its focus state into focusedTag.
 * refreshTagColors reads focusedTag to outline the focused field and grey the other. The OK button
 * requires a non-empty first tag, asks the presenter to store the tags, and pops the screen when
 * the callback arrives while the views are still bound. Keyboard callbacks move the OK button
 * above the keyboard by changing its bottom margin.
 */
package tv.solrozo.components.ui.work

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.utils.DisplayUtils
import android.text.InputFilter
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.databinding.ComponentsModifyTagFragmentBinding

/**
 * The type parameters link this screen to its arguments, view model and presenter, which it
 * reaches through getViewModel() and presenter.
 */
class ModifyTagFragment :
    BaseScreenFragment<ModifyTagArguments, ModifyTagViewModel, ModifyTagPresenter>() {

    /**
     * Holds the binding from onCreateContentView onward; isBound is checked wherever a callback
     * may arrive after the views are gone.
     */
    private val bindingDelegate = ViewBindingHolder<ComponentsModifyTagFragmentBinding>(this)

    override fun isPopGestureEnabled(): Boolean {
        return true
    }

    private fun onTagOneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Focus is kept in the view model, so refreshTagColors draws from that one value.
            getViewModel().focusedTag = 1
        } else {
            // Losing focus resets the value to -1, which refreshTagColors treats as no field
            // focused.
            getViewModel().focusedTag = -1
        }
        refreshTagColors()
    }

    private fun onTagTwoFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            getViewModel().focusedTag = 2
        } else {
            getViewModel().focusedTag = -1
        }
        refreshTagColors()
    }

    private fun onOkClicked(view: View) {
        // Only the first tag is required; an empty second tag is left out of the saved list by the
        // presenter.
        if (getViewModel().tag1.isEmpty()) {
            showToast("请填写素材标签1!")
            return
        }
        // The callback runs after the save finishes, so the binding check stops the toast and pop
        // from running once the views are destroyed.
        presenter.setSceneTags {
            if (bindingDelegate.isBound) {
                showToast("修改成功")
                screenNavigator?.pop()
            }
        }
    }

    private fun refreshTagColors() {
        // Value 1 or 2 gives that container a transparent background and a 1.5dp border; any other
        // value, including -1, greys both and removes both borders.
        when (getViewModel().focusedTag) {
            1 -> {
                bindingDelegate.binding.tag1Container.setBackgroundColor(Color.TRANSPARENT)
                bindingDelegate.binding.tag1Container.borderWidth = DisplayUtils.dpToPx(requireContext(), 1.5f)
                bindingDelegate.binding.tag1Container.borderColor = Color.parseColor("#3B89FF")
                bindingDelegate.binding.tag2Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingDelegate.binding.tag2Container.borderWidth = 0
            }
            2 -> {
                bindingDelegate.binding.tag1Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingDelegate.binding.tag1Container.borderWidth = 0
                bindingDelegate.binding.tag2Container.setBackgroundColor(Color.TRANSPARENT)
                bindingDelegate.binding.tag2Container.borderWidth = DisplayUtils.dpToPx(requireContext(), 1.5f)
                bindingDelegate.binding.tag2Container.borderColor = Color.parseColor("#3B89FF")
            }
            else -> {
                bindingDelegate.binding.tag1Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingDelegate.binding.tag1Container.borderWidth = 0
                bindingDelegate.binding.tag2Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingDelegate.binding.tag2Container.borderWidth = 0
            }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("修改标签")
        bindingDelegate.set(
            ComponentsModifyTagFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        with(bindingDelegate.binding) {

            // Using += adds the 4-character limit to any existing filters instead of replacing
            // them.
            tag1EditText.filters += InputFilter.LengthFilter(4)
            // The text is set before the TextWatcher is attached, so loading the starting value
            // does not write back to the view model.
            tag1EditText.setText(getViewModel().tag1)

            tag1EditText.setOnFocusChangeListener { view: View, b: Boolean ->
                onTagOneFocusChanged(view, b)
            }

            tag1EditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as an empty string, which keeps tag1 non-null for
                    // the check in onOkClicked.
                    getViewModel().tag1 = s?.toString() ?: ""
                }

            })
            tag2EditText.filters += InputFilter.LengthFilter(4)
            // The same limit and setup order as the first field apply here.
            tag2EditText.setText(getViewModel().tag2)

            tag2EditText.setOnFocusChangeListener { view: View, b: Boolean ->
                onTagTwoFocusChanged(view, b)
            }

            tag2EditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    getViewModel().tag2 = s?.toString() ?: ""
                }

            })

            // Paints the starting colours from focusedTag before any focus change happens.
            refreshTagColors()

            // Saving is started only from this button; the text fields do not save on their own.
            okButton.setOnClickListener { view ->
                onOkClicked(view)
            }
        }
        return bindingDelegate.binding.root
    }


    /**
     * Restores the same 24dp base margin that onKeyboardHeightChanged adds the keyboard height to.
     */
    override fun onKeyboardHide() {
        super.onKeyboardHide()
        if (bindingDelegate.isBound) {
            val okButtonParams = bindingDelegate.binding.okButton.layoutParams
            if (okButtonParams is ConstraintLayout.LayoutParams) {
                okButtonParams.bottomMargin = DisplayUtils.dpToPx(requireContext(), 24f).toInt()
                bindingDelegate.binding.okButton.layoutParams = okButtonParams
            }
        }
    }

    /**
     * The margin is the keyboard height plus the 24dp base. For example, a 600px keyboard on a
     * screen where 24dp is 72px gives a 672px margin.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        super.onKeyboardHeightChanged(height)
        if (bindingDelegate.isBound) {
            val okButtonParams = bindingDelegate.binding.okButton.layoutParams
            if (okButtonParams is ConstraintLayout.LayoutParams) {
                okButtonParams.bottomMargin =
                    height + DisplayUtils.dpToPx(requireContext(), 24f).toInt()
                // Assigning layoutParams again makes the button apply the changed margin.
                bindingDelegate.binding.okButton.layoutParams = okButtonParams
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard whenever this screen leaves the foreground.
        hideKeyboard()
    }
}
