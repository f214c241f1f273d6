/*
 * Picks the Glide RequestManager for a view or screen fragment, and uses the application-wide one
 * when the hosting activity is already destroyed.
 */
package tv.solrozo.components.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment

fun View.getRequestManager(): RequestManager {
    val activity = context as? FragmentActivity
    // Glide rejects loads for a destroyed activity, so the application instance is used instead; a
    // context that is not a FragmentActivity takes the normal path.
    return if (activity?.isDestroyed == true) {
        Glide.with(BaseApplication.instance)
    } else {
        Glide.with(this)
    }
}

fun RootScreenFragment.getRequestManager(): RequestManager {
    val activity = context as? FragmentActivity
    return if (activity?.isDestroyed == true) {
        Glide.with(BaseApplication.instance)
    } else {
        Glide.with(this)
    }
}
