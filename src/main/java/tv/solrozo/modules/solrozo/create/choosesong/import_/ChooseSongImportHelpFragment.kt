/*
 * Shows a static help page for importing. Its top bar gets a close icon that pops this screen from
 * the screen navigator. Through the request manager, an image is loaded into helpImageView. G0, q1
 * and w1 each return a fixed value.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.components.utils.getRequestManager
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.components.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportHelpFragmentBinding

/**
 * 导入说明
 */
class ChooseSongImportHelpFragment :
    BaseScreenFragment<ChooseSongImportHelpArguments, ChooseSongImportHelpViewModel, ChooseSongImportHelpPresenter>() {

    fun G0(): Boolean {
        return false
    }

    fun q1(): Boolean {
        return false
    }

    fun w1(): Boolean {
        return true
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept only as a local here, so views are reached solely inside this method
        // and its listener.
        val binding = SolrozoCreateChooseSongImportHelpFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            topBar.setLeftIcon(ContextCompat.getDrawable(requireContext(), R.drawable.components_icon_left_black_close))
            topBar.setLeftIconOnClickListener { onCloseClick(topBar) }
            // This drawable comes from the solrozo module's R, while the close icon comes from the
            // components R imported above.
            getRequestManager().load(tv.solrozo.modules.solrozo.R.drawable.solrozo_create_choose_song_import_help_desc).into(helpImageView)
        }
        return binding.root
    }

    private fun onCloseClick(view: View) {
        // screenNavigator is nullable; when it is null, tapping close does nothing.
        screenNavigator?.pop()
    }

}
