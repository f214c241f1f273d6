package tv.solrozo.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import tv.solrozo.base.databinding.BaseDialogLoadingBinding

/**
 * A dialog with only the loading spinner, on a transparent window.
 */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BaseDialogLoadingBinding.inflate(inflater, container, false)
        binding.loadingView.startLoading()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoadingDialogFragment = LoadingDialogFragment()
    }
}
