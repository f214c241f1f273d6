/*
 * Holds the views of a screen's shared layout. The navigation bar and content container are looked
 * up at once. The loading and empty views come from ViewStubs that are inflated only when first
 * requested. The bind methods push LoadingViewState and EmptyViewState into those views and do
 * nothing until the matching inflate method has run.
 */
package tv.solrozo.base.screen

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import tv.solrozo.base.R
import tv.solrozo.libraries.ui.view.LoadingView
import tv.solrozo.libraries.ui.view.NavigationBar

class ScreenViewHolder(
    rootView: View
) {
    val navigationBar: NavigationBar = rootView.findViewById(R.id.navigation_bar)

    val contentContainer: FrameLayout = rootView.findViewById(R.id.content_container)

    private val loadingViewStub: ViewStub = rootView.findViewById(R.id.loading_view_stub)

    private val emptyViewStub: ViewStub = rootView.findViewById(R.id.empty_view_stub)

    var loadingView: LoadingView? = null

    var emptyView: ViewGroup? = null

    var emptyIcon: ImageView? = null

    var emptyText: AppCompatTextView? = null

    fun inflateLoadingView() {
        // The guard is needed because a ViewStub can be inflated only once, and a second inflate
        // throws.
        if (loadingView != null) return
        loadingView = loadingViewStub.inflate() as? LoadingView
    }

    fun inflateEmptyView() {
        if (emptyView != null) return
        emptyView = emptyViewStub.inflate() as? ViewGroup
        emptyIcon = emptyView?.findViewById(R.id.icon_empty_view)
        emptyText = emptyView?.findViewById(R.id.text_empty_view)
    }

    fun bindLoadingState(state: LoadingViewState) {
        loadingView?.let {
            // Brought to the front so the loading overlay draws above sibling views.
            it.bringToFront()
            it.setText(state.text)
            if (state.loading) {
                it.startLoading()
            } else {
                it.stopLoading()
            }
        }
    }

    fun bindEmptyState(state: EmptyViewState) {
        emptyView?.let {
            if (state.visible) {
                it.visibility = View.VISIBLE
                emptyText?.text = state.text
                // The icon is set as a background resource, not as the image source.
                emptyIcon?.setBackgroundResource(state.iconRes)
            } else {
                // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
                it.visibility = View.GONE
            }
        }
    }


}
