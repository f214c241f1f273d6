/*
 * Shows a cancelable share dialog whose two buttons each dismiss it first and then pass a
 * WXShareScene, Session or Timeline, to the onShareSceneClicked callback given by the caller.
 */
package tv.solrozo.components.ui.video.player

import android.view.View
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.libraries.ui.view.ConstraintButton

class SharePopupView(fragment: RootScreenFragment, val onShareSceneClicked: (WXShareScene) -> Unit) : BaseDialog(fragment, R.layout.components_share_to_weixin_popup_view, cancelable = true, autoDismiss = true) {

    init {
        // Both button ids must be in the layout, or the non-null assertion throws while the dialog
        // is constructed.
        findViewById<ConstraintButton>(R.id.wechat_share_button)!!.setOnClickListener { onSessionShareClicked(it) }
        findViewById<ConstraintButton>(R.id.timeline_share_button)!!.setOnClickListener { onTimelineShareClicked(it) }
    }

    private fun onSessionShareClicked(view: View) {
        dismiss()
        onShareSceneClicked.invoke(WXShareScene.Session)
    }

    private fun onTimelineShareClicked(view: View) {
        dismiss()
        onShareSceneClicked.invoke(WXShareScene.Timeline)
    }

}
