package tv.solrozo.modules.solrozo

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import tv.solrozo.R
import tv.solrozo.base.http.LocalServer
import tv.solrozo.components.ui.Shape
import tv.solrozo.libraries.ui.photoview.PhotoView
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialArguments
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialTab
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalPhotoFragment
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalVideoFragment
import tv.solrozo.modules.solrozo.create.crop.CropPhotoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoControlView
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment

/** The crop screens as the material picker's local tab opens them: the cropped photo or video comes back as the line's material. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CropTest {
    private val app = CreateApp(server)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = app.finish()

    /** The phone's media store: a 640x480 photo and a 12-second video. */
    class DeviceMedia : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection!!).apply {
                if ("/images/" in uri.path!!) addRow(arrayOf<Any>(7L, 1_700_000_000L, 640, 480, 0, "IMG_0007.png"))
                else addRow(arrayOf<Any>(9L, 1_700_000_000L, 64, 48, 12_000L, "VID_0009.mp4"))
            }

        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Opens the material picker's local tab for a 16:9 line of 6 s, as the preview's material tab does. */
    private fun open(): ChooseMaterialFragment {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.buildContentProvider(DeviceMedia::class.java).create(MediaStore.AUTHORITY)
        val resolver = shadowOf(context.contentResolver)
        resolver.registerInputStreamSupplier(PHOTO_URI) { FileInputStream(PHOTO) }
        resolver.registerInputStreamSupplier(VIDEO_URI) { javaClass.getResourceAsStream("/tv/solrozo/renderer/clip.mp4") }
        app.start()
        app.main.navigator().openWithArguments(
            ChooseMaterialFragment::class.java,
            ChooseMaterialArguments("风景", Shape.R16_9, tab = ChooseMaterialTab.Local, leftDuration = 6.0, isFreeStyle = false)
        )
        val screen = app.await<ChooseMaterialFragment>()
        app.tap("本地")
        return screen
    }

    private fun tapFirst(list: RecyclerView) {
        app.driver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
    }

    @Test
    fun aPhotoCroppedToTheLinesShapeComesBackAsMaterial() {
        val screen = open()
        tapFirst(app.view(app.child<ChooseMaterialLocalPhotoFragment>(screen), R.id.media_list))
        val crop = app.await<CropPhotoFragment>()
        // The photo loads into the frame; "确定" hands back the frame's part of the photo.
        app.driver.waitUntil { app.view<PhotoView>(crop, R.id.photo_image_view).displayRect != null }
        app.tap("确定")
        app.await<ChooseMaterialFragment>()
        val material = screen.getViewModel().chooseMaterialData.materials.single()
        assertEquals(PHOTO_URI, material.uri)
        // A 4:3 photo in a 16:9 frame keeps its whole width.
        assertEquals(listOf(640, 360), listOf(material.w, material.h))
    }

    @Test
    fun aPinchZoomsThePhotoIn() {
        val screen = open()
        tapFirst(app.view(app.child<ChooseMaterialLocalPhotoFragment>(screen), R.id.media_list))
        val photo = app.view<PhotoView>(app.await<CropPhotoFragment>(), R.id.photo_image_view)
        app.driver.waitUntil { photo.displayRect != null }
        val width = photo.displayRect!!.width()
        // Two fingers 400 px apart spread to 600 px across the middle of the photo.
        fun touch(action: Int, vararg xs: Float) = photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.size,
            Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = photo.height / 2f } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        touch(MotionEvent.ACTION_DOWN, 160f)
        touch(MotionEvent.ACTION_POINTER_DOWN or second, 160f, 560f)
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, 160f - 20 * step, 560f + 20 * step)
        touch(MotionEvent.ACTION_POINTER_UP or second, 60f, 660f)
        touch(MotionEvent.ACTION_UP, 60f)
        assertTrue(photo.displayRect!!.width() > width * 1.2f)
    }

    @Test
    fun aVideosChosenRangeComesBackAsMaterial() {
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, VIDEO_URI), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000"
        )
        val screen = open()
        app.view<View>(screen, R.id.video_button).performClick()
        tapFirst(app.view(app.child<ChooseMaterialLocalVideoFragment>(screen), R.id.media_list))
        val crop = app.await<CropVideoFragment>()
        // The store's length read, "添加" hands back the whole video (no end chosen) with its length.
        app.driver.waitUntil { app.view<CropVideoControlView>(crop, R.id.crop_control_view).duration == 12.0 }
        app.tap("添加")
        app.await<ChooseMaterialFragment>()
        val material = screen.getViewModel().chooseMaterialData.materials.single()
        assertEquals(VIDEO_URI, material.uri)
        assertEquals(listOf(0.0, -1.0, 12.0, 12.0), listOf(material.start, material.end, material.duration, material.videoDuration))
    }

    companion object {
        private lateinit var server: LocalServer
        private lateinit var PHOTO: File
        private val PHOTO_URI = Uri.parse("content://media/external/images/media/7")
        private val VIDEO_URI = Uri.parse("content://media/external/video/media/9")

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer()
            PHOTO = File.createTempFile("photo", ".png").apply { deleteOnExit() }
            ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", PHOTO)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
