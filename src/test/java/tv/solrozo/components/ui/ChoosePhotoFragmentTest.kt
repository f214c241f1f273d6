package tv.solrozo.components.ui

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.screen.PlainScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.R
import tv.solrozo.components.media.MediaFile
import tv.solrozo.libraries.navigation.NavigatableFragment

/** The photo picker: the device's photos (large enough) listed once access is granted, a tapped one handed to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ChoosePhotoFragmentTest {

    /** The device's photo store: one camera photo and one icon too small to offer. */
    class DevicePhotos : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "date_added", "width", "height", "orientation", "_display_name")).apply {
                addRow(arrayOf<Any>(7L, 1_700_000_000L, 1080, 1440, 0, "IMG_0007.jpg"))
                addRow(arrayOf<Any>(8L, 1_690_000_000L, 96, 96, 0, "icon.png"))
            }

        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun devicePhotoIsListedAndTheTappedOneIsChosen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Robolectric.buildContentProvider(DevicePhotos::class.java).create(MediaStore.AUTHORITY)
        val intent = Intent(app, DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", PlainScreenFragment::class.java)
        Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()

        // As the profile and face screens open it.
        val chooser = NavigatableFragment.newInstance(ChoosePhotoFragment::class.java) as ChoosePhotoFragment
        val chosen = mutableListOf<MediaFile>()
        chooser.listener = PhotoChooseListener { _, file -> chosen += file }
        ScreenRouter.screenNavigator!!.open(chooser)
        val adapter = { chooser.requireView().findViewById<RecyclerView>(R.id.media_list).adapter as ChoosePhotoAdapter }
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (adapter().itemCount == 0 && System.currentTimeMillis() < deadline)
        assertEquals(listOf(7L), adapter().items.map { it.id })

        // A tap on the cell, bound as the grid binds it.
        val cell = adapter().createViewHolder(chooser.requireView().findViewById(R.id.media_list), 0)
        adapter().bindViewHolder(cell, 0)
        cell.itemView.performClick()
        assertEquals(1, chosen.size)
        assertTrue(chosen[0].uri.toString().endsWith("/images/media/7"))
    }
}
