/*
 * Hosts a web page screen. start puts the URL into the intent under "url", and createRootFragment
 * reads it back to build a WebViewFragment through NavigatableFragment, passing WebViewArguments
 * as JSON.
 */
package tv.solrozo.components.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.components.R
import tv.solrozo.libraries.navigation.NavigatableFragment

class WebViewActivity : ScreenActivity() {
    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.components_activity_web_view
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragmentContainer
    }

    fun getMenuId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the layout is drawn behind the system bars.
        enableEdgeToEdge()
    }

    override fun createRootFragment(): RootScreenFragment {
        // start always sets this extra. If the activity is launched some other way without it,
        // url!! throws.
        val url = intent.getStringExtra("url")
        return NavigatableFragment.newInstance(
            WebViewFragment::class.java,
            WebViewArguments(url!!).toJsonString()
        ) as WebViewFragment
    }
}
