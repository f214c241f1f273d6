/*
 * Restores the content scroll view's vertical position from the view model's savedScrollY on the
 * next layout change. It then unregisters itself, so it runs once and later layouts keep the
 * user's own scrolling.
 */
package tv.solrozo.modules.main.user

import android.view.View

internal class ScrollRestoreListener(
    private val fragment: UserInfoFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        UserInfoFragment.getBindingHolder(fragment).binding.contentScrollView.setScrollY(UserInfoFragment.getViewModel(fragment).savedScrollY)
        UserInfoFragment.getBindingHolder(fragment).binding.contentScrollView.removeOnLayoutChangeListener(this)
    }
}
