package tv.solrozo.libraries.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import tv.solrozo.libraries.databinding.LibrariesUiLoadingViewBinding

/**
 * A spinner with an optional line of text; the text view is hidden while the text is empty.
 */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : BaseLoadingView(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = LibrariesUiLoadingViewBinding.inflate(LayoutInflater.from(context), this)

    fun setText(text: CharSequence?) {
        binding.textView.text = text
        binding.textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun startLoading() {
        showAnimation()
    }

    fun stopLoading() {
        hideAnimation()
    }
}
