package tv.solrozo.base.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.solrozo.base.TestApplication
import tv.solrozo.libraries.R
import tv.solrozo.libraries.ui.dialog.AlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AlertDialogTest {

    @Test
    fun alertShowsAndAnswersWithTheTappedButton() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = ArrayList<String>()
        val dialog = AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("确定删除当前素材么？")
            .setNegativeText(null)
            .setOnPositiveClick {
                answers.add("ok")
                it.dismiss()
            }
            .create()
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        // Without negative text the cancel button is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cancel_button)!!.visibility)

        dialog.findViewById<View>(R.id.ok_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok"), answers)
        assertFalse(dialog.isShowing)
    }
}
