package tv.solrozo.components.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import common.ActivityHelper
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.components.R
import tv.solrozo.libraries.navigation.NavigatableFragment

@StabilityInferred(parameters = 1)
class WebViewActivity : ScreenActivity() {
    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            // This key must match the getStringExtra in createRootFragment.
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.components_activity_web_view
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragmentContainer
    }

    override fun getMenuId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
    }

    override fun createRootFragment(): RootScreenFragment {
        // Start this activity only through start(). A missing "url" extra throws at url!!.
        val url = intent.getStringExtra("url")
        // The URL reaches the fragment as JSON arguments. The cast assumes newInstance returns an
        // instance of the requested class.
        return NavigatableFragment.newInstance(
            WebViewFragment::class.java,
            WebViewArguments(url!!).toJsonString()
        ) as WebViewFragment
    }
}
