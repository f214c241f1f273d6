/*
 * Shows a web page whose address comes from the launching intent's "url" extra, hosting a
 * WebViewFragment as the root screen.
 */
package tv.solrozo.privacy

import android.os.Bundle
import tv.solrozo.base.BaseAppActivity
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.libraries.navigation.NavigatableFragment

class PrivacyActivity : BaseAppActivity() {
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // The url is read before super.onCreate, so it is already set if the base class builds the
        // root fragment during that call.
        url = extras?.getString("url")
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createRootFragment(): RootScreenFragment {
        // A missing url is passed on as an empty string.
        return NavigatableFragment.newInstance(WebViewFragment::class.java, WebViewArguments(url ?: "").toJsonString()) as RootScreenFragment
    }
}
