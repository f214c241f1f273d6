/*
 * Shows a dialog, opened from a ChooseLyricsFragment, that lets the user pick between high and
 * normal audio quality and keeps the pick in audioQuality. setupViews runs from init, binds the
 * views, shows or hides the buy-VIP button based on the account, and sets the click listeners.
 * Each listener changes audioQuality and then calls updateSelection, which repaints both rows so
 * that only one looks selected. okButton and buyVipButton are public, and no click handler is
 * attached to them here.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils

import tv.solrozo.base.BaseApplication
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.R

class AudioQualityPopup(
    fragment: ChooseLyricsFragment,
    audioQuality: AudioQuality,
) : BaseDialog(
    fragment,
    R.layout.solrozo_create_choose_lyrics_select_audio_popup_view
) {
    /**
     * Starts from the constructor argument, and its private setter means only this class's row
     * click listeners change it afterwards.
     */
    var audioQuality: AudioQuality = audioQuality
        private set

    lateinit var okButton: Button

    lateinit var buyVipButton: AppCompatTextView

    private lateinit var highContainer: Container
    private lateinit var highSelectImageView: AppCompatImageView

    private lateinit var normalContainer: Container
    private lateinit var normalSelectImageView: AppCompatImageView

    init {
        setupViews()
    }

    // Private Methods
    private fun setupViews() {
        findViewById<AppCompatImageView>(R.id.close_image_view).setOnClickListener {
            this.dismiss()
        }

        // The dialog sets no click listener on this button; only the close image dismisses the
        // dialog here.
        okButton = findViewById(R.id.ok_button)

        highContainer = findViewById(R.id.high_container)
        val highTitleTextView = findViewById<AppCompatTextView>(R.id.high_title_text_view)
        highSelectImageView = findViewById(R.id.high_select_image_view)
        buyVipButton = findViewById(R.id.buy_vip_button)

        normalContainer = findViewById(R.id.normal_container)
        val normalTitleTextView = findViewById<AppCompatTextView>(R.id.normal_title_text_view)
        normalSelectImageView = findViewById(R.id.normal_select_image_view)

        highTitleTextView.text = "\u9ad8\u54c1\u8d28 (384K)"
        normalTitleTextView.text = "\u6807\u51c6\u97f3\u8d28 (128K)"

        // A null accountData fails both "== true" checks, so a missing account is treated as
        // non-VIP and the buy button is shown.
        if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
            buyVipButton.visibility = View.GONE
        } else {
            ViewUtils.setupView(buyVipButton)
            buyVipButton.visibility = View.VISIBLE
        }

        // High quality is only selectable for VIP / SVIP accounts
        highContainer.setOnClickListener {
            // For non-VIP or null accounts the click does nothing, so both the value and the
            // highlight stay as they were.
            if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
                audioQuality = AudioQuality.HIGH
                updateSelection()
            }
        }

        normalContainer.setOnClickListener {
            audioQuality = AudioQuality.NORMAL
            updateSelection()
        }

        // This first paint makes the constructor's quality appear selected before any click.
        updateSelection()
    }

    /**
     * The selected row gets the pale background, a selected check image and a 1.5dp border
     * converted to pixels, while the other row gets grey and no border. Any value other than HIGH
     * takes the normal branch.
     */
    fun updateSelection() {
        if (audioQuality == AudioQuality.HIGH) {
            highContainer.setBackgroundColor(android.graphics.Color.parseColor("#FFF9EB"))
            highSelectImageView.isSelected = true
            highContainer.borderWidth = DisplayUtils.dpToPx(
                    BaseApplication.instance,
                    1.5f,
                )

            normalContainer.setBackgroundColor(
                android.graphics.Color.parseColor(
                    "#EEEEEE",
                )
            )
            normalSelectImageView.isSelected = false
            normalContainer.borderWidth = 0
        } else {
            normalContainer.setBackgroundColor(android.graphics.Color.parseColor("#FFF9EB"))
            normalSelectImageView.isSelected = true
            normalContainer.borderWidth = DisplayUtils.dpToPx(
                    BaseApplication.instance,
                    1.5f
                )

            highContainer.setBackgroundColor(
                android.graphics.Color.parseColor(
                    "#EEEEEE"
                )
            )
            highSelectImageView.isSelected = false
            highContainer.borderWidth = 0
        }
    }
}
