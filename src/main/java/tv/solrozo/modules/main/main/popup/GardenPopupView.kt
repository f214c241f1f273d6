/*
 * Shows a garden prompt dialog whose title, body text and confirm label come from the given garden
 * info. Cancel only closes the dialog. Confirm closes it and, when an account is signed in, asks
 * the screen router to open the Unity scene, passing a JSON string built by buildGardenParams.
 */
package tv.solrozo.modules.main.main.popup

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.toJsonString
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.main.PopupGardenInfo
import tv.solrozo.libraries.utils.onClick

/**
 * Garden 弹窗
 */
class GardenPopupView(
    fragment: Fragment,
    private val gardenInfo: PopupGardenInfo,
) : BaseDialog(fragment, R.layout.main_garden_popup_view) {

    init {
        initView()
    }

    private fun initView() {
        val titleTextView: TextView = findViewById<AppCompatTextView>(R.id.title_text_view)
        val subtitleTextView: TextView = findViewById<AppCompatTextView>(R.id.subtitle_text_view)
        val cancelButton = findViewById<Button>(R.id.cancel_button)
        val okButton: TextView = findViewById<Button>(R.id.ok_button)

        titleTextView.text = gardenInfo.title
        subtitleTextView.text = gardenInfo.content
        okButton.text = gardenInfo.button

        // Cancel does nothing beyond closing the dialog.
        cancelButton.onClick {
            dismiss()
        }
        // The dialog is dismissed before routing, so it is gone whether or not an account exists.
        okButton.onClick {
            dismiss()
            // If no account is signed in, confirm just closes the dialog and opens nothing.
            AccountManager.currentAccount()?.also {
                // The same account id is passed as both user and owner, so the scene opened is the
                // signed-in user's own garden.
                ScreenRouter.doAsyncAction("/unity/open", buildGardenParams(it.id, it.id), false, true, true) {}
            }
        }
    }

    /**
     * Builds an object with "scene" set to "Garden" and a nested "gardenInfo" object. For example,
     * ids 7 and 7 give user_id 7 and owner_user_id 7.
     */
    fun buildGardenParams(userId: Int, ownerUserId: Int): String {
        return JsonObject(
            mapOf(
                "scene" to JsonPrimitive("Garden"),
                "gardenInfo" to JsonObject(
                    mapOf(
                        "user_id" to JsonPrimitive(userId),
                        "owner_user_id" to JsonPrimitive(ownerUserId),
                    )
                ),
            )
        ).toJsonString()
    }
}
