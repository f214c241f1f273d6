/*
 * Builds the about screen, with a title and logo chosen by the running package's id and the app
 * name and version taken from BaseApplication. Two buttons open the user agreement and the privacy
 * agreement in WebViewFragment. All of this is set up in onCreateContentView on a fresh binding
 * each time.
 */
package tv.solrozo.modules.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.DefaultNoneArgumentsScreenFragment
import tv.solrozo.base.utils.AppId
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMineAboutFragmentBinding
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

class AboutFragment : DefaultNoneArgumentsScreenFragment<AboutPresenter>() {

    // (the decompiled showsBackButton() hook has no counterpart in BaseScreenFragment)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title depends on which AppId matches the package name, and a package that matches
        // neither falls back to 关于音画.
        if (requireContext().packageName == AppId.MainSolrozo.value) {
            setTitle("关于音画大师")
        } else if (requireContext().packageName == AppId.MainAlbum.value) {
            setTitle("关于音画相册")
        } else {
            setTitle("关于音画")
        }

        val binding = MainMineAboutFragmentBinding.inflate(inflater, container, false)
        // 12 dp is converted to pixels before the logo's corners are rounded.
        setRoundedCorners(binding.logoImageView, DisplayUtils.dpToPx(BaseApplication.instance, 12f))
        binding.nameTextView.setText(BaseApplication.instance.appName)
        binding.versionTextView.setText(BaseApplication.instance.versionName)

        binding.agreementButton.setOnClickListener {
            // The URL is read from ConfigManager when the button is clicked, and the ?. call skips
            // navigation when screenNavigator is null.
            screenNavigator?.openWithArguments(
                WebViewFragment::class.java,
                WebViewArguments(ConfigManager.baseConfig.agreement.user_agreement),
            )
        }

        binding.privacyButton.setOnClickListener {
            screenNavigator?.openWithArguments(
                WebViewFragment::class.java,
                WebViewArguments(ConfigManager.baseConfig.agreement.privacy_agreement),
            )
        }

        // Only the album app swaps in its own logo, and other packages keep the layout's image.
        if (requireContext().packageName == AppId.MainAlbum.value) {
            binding.logoImageView.setImageResource(R.drawable.main_album_about_logo)
        }

        return binding.root
    }
}
