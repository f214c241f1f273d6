package tv.solrozo.modules.solrozo

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialArguments
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialTab
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalPhotoFragment
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalVideoFragment
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineChildFragment
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineChildType
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineFragment
import tv.solrozo.modules.solrozo.create.choosematerial.search.ChooseMaterialOnlineSearchFragment
import tv.solrozo.modules.solrozo.create.choosematerial.collection.ChooseMaterialCollectionFragment
import tv.solrozo.base.http.LocalServer

/** The material picker's other tabs: the device's photos and videos, the search screen, the user's collected scenes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChooseMaterialTabsTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /** The device's media store: one camera photo, one icon too small to offer, one video of 12 s. */
    class DeviceMedia : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection!!).apply {
                if (uri.path!!.contains("/images/")) {
                    addRow(arrayOf<Any>(7L, 1_700_000_000L, 1080, 1440, 0, "IMG_0007.jpg"))
                    addRow(arrayOf<Any>(8L, 1_690_000_000L, 96, 96, 0, "icon.png"))
                } else {
                    addRow(arrayOf<Any>(9L, 1_700_000_000L, 1280, 720, 12_000L, "VID_0009.mp4"))
                }
            }

        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun open(tab: ChooseMaterialTab = ChooseMaterialTab.Online): ChooseMaterialFragment {
        app.start()
        app.main.navigator().openWithArguments(
            ChooseMaterialFragment::class.java,
            ChooseMaterialArguments("风景", Shape.R16_9, tab = tab, leftDuration = 6.0, isFreeStyle = false)
        )
        return app.await()
    }

    @Test
    fun theLocalTabListsTheDevicesPhotosAndVideosOnceAccessIsGranted() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.buildContentProvider(DeviceMedia::class.java).create(MediaStore.AUTHORITY)
        val screen = open(ChooseMaterialTab.Local)
        app.tap("本地")
        val photos = app.view<RecyclerView>(app.child<ChooseMaterialLocalPhotoFragment>(screen), R.id.media_list)
        app.driver.waitUntil { (photos.adapter?.itemCount ?: 0) > 0 }
        // The icon is too small to offer; a photo's cell shows no duration.
        assertEquals(listOf(""), app.rows(photos))
        app.view<View>(screen, R.id.video_button).performClick()
        val videos = app.view<RecyclerView>(app.child<ChooseMaterialLocalVideoFragment>(screen), R.id.media_list)
        app.driver.waitUntil { (videos.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("00:12"), app.rows(videos))
    }

    @Test
    fun theSearchScreenOffersTheLinesWordsAndHandsTheSearchedOneBack() {
        val screen = open()
        app.view<View>(app.child<ChooseMaterialOnlineFragment>(screen), R.id.search_container).performClick()
        val search = app.await<ChooseMaterialOnlineSearchFragment>()
        // The server's words for the line "风景".
        app.driver.waitUntil { app.texts(search.requireView()).contains("风景") }
        app.view<EditText>(search, R.id.search_edit_text).setText("山水")
        app.view<View>(search, R.id.search_button).performClick()

        // The word goes back to the picker for its "全部" page, and into the search history the screen shows next time.
        val online = app.child<ChooseMaterialOnlineFragment>(app.await<ChooseMaterialFragment>())
        val all = app.descendants(online).filterIsInstance<ChooseMaterialOnlineChildFragment>().first()
        assertEquals("山水", online.getTabTitle(all, ChooseMaterialOnlineChildType.All))
        app.view<View>(online, R.id.search_container).performClick()
        val again = app.await<ChooseMaterialOnlineSearchFragment>()
        app.driver.waitUntil { app.texts(again.requireView()).containsAll(listOf("山水", "风景")) }
    }

    @Test
    fun theCollectionTabListsTheScenesTheUserCollected() {
        val screen = open()
        app.tap("收藏")
        val collection = app.child<ChooseMaterialCollectionFragment>(screen)
        val list = app.view<RecyclerView>(collection, R.id.media_list)
        app.driver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The seed user 1001 collected one scene, "花草" (5 s).
        assertEquals(listOf("00:05"), app.rows(list))
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
