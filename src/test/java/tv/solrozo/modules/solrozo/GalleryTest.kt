package tv.solrozo.modules.solrozo

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import tv.solrozo.R
import tv.solrozo.modules.main.main.MainGalleryFragment
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView
import tv.solrozo.modules.solrozo.create.mv.share.EncodingState
import tv.solrozo.modules.solrozo.create.mv.share.ShareGalleryFragment
import tv.solrozo.base.http.LocalServer
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.face.FaceWorkScenesFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGalleryMaterialChildFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGalleryMaterialFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGallerySongChildFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGallerySongFragment
import tv.solrozo.modules.solrozo.create.gallery.GalleryPreviewFragment
import tv.solrozo.modules.solrozo.create.gallery.LyricFragment
import tv.solrozo.modules.solrozo.create.gallery.RewriteArguments
import tv.solrozo.modules.solrozo.create.gallery.RewriteFragment
import tv.solrozo.modules.solrozo.create.gallery.SearchGallerySongFragment
import tv.solrozo.modules.solrozo.create.gallery.VoiceFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVEditSegmentMaterialFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import java.io.File
import kotlin.random.Random

/**
 * The album ("gallery") screens: the device's photos chosen and previewed, a song from the music library, its lyrics, the
 * preview; the library's search; a draft's lyrics rewritten, shown and sung by a chosen voice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GalleryTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /**
     * The device's media store: two camera photos (of a real photo's size: noisy pixels) and one video of 12 s; a photo's
     * thumbnail is served as a device's provider serves it to ContentResolver.loadThumbnail.
     */
    class DeviceMedia : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf("_id", "date_added", "width", "height", "orientation", "_display_name")
            return MatrixCursor(columns).apply {
                if (uri.path!!.contains("/images/")) PHOTOS.forEach { addRow(arrayOf<Any>(it, 1_700_000_000L - it, 1080, 1440, 0, "IMG_000$it.jpg")) }
                else addRow(arrayOf<Any>(9L, 1_690_000_000L, 64, 48, 12_000L, "VID_0009.mp4"))
            }
        }

        override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor {
            val thumbnail = ParcelFileDescriptor.open(noisyJpeg(200, 267), ParcelFileDescriptor.MODE_READ_ONLY)
            // Robolectric's close of a descriptor fails on java.io internals this JVM does not open, once the file is closed.
            return AssetFileDescriptor(object : ParcelFileDescriptor(thumbnail) {
                override fun close() { runCatching { thumbnail.close() } }
            }, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
        }

        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Taps the view [id] (the row itself when null) in row [position] of [list], once the list has laid it out. */
    private fun tapRow(list: RecyclerView, position: Int, id: Int? = null) {
        app.waitWithClock { list.findViewHolderForAdapterPosition(position) != null }
        val holder = list.findViewHolderForAdapterPosition(position)!!
        (if (id == null) holder.itemView else holder.itemView.findViewById(id)).performClick()
    }

    /** The song screen's search box: [word] searched; its list, once it holds the server's songs for it. */
    private fun search(songs: ChooseGallerySongFragment, word: String): RecyclerView {
        app.view<View>(songs, R.id.searchLayout).performClick()
        val search = app.await<SearchGallerySongFragment>()
        app.view<EditText>(search, R.id.etSearch).setText(word)
        app.view<View>(search, R.id.searchButton).performClick()
        val list = app.view<RecyclerView>(search, R.id.rvSonglist)
        app.driver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * From the app's start through the home's "创建新影集", two photos, a library song (with [word], the first that the song
     * screen's search box finds for it) and export to the rendered album's share screen.
     */
    private fun albumShare(word: String? = null): Pair<String, ShareGalleryFragment> {
        grantMedia()
        app.start()
        // The home screen's create button opens the device's media.
        app.tap("创建新影集")
        val screen = app.await<ChooseGalleryMaterialFragment>()
        // "全部" lists the device's photos and videos once access is granted; a photo's toggle chooses it.
        val all = app.view<RecyclerView>(app.child<ChooseGalleryMaterialChildFragment>(screen), R.id.recyclerView)
        app.driver.waitUntil { (all.adapter?.itemCount ?: 0) == 3 }
        tapRow(all, 0, R.id.selected_toggle_button)
        tapRow(all, 1, R.id.selected_toggle_button)
        app.driver.waitUntil { app.driver.texts().contains("选择照片 (2/60)") }

        // The preview shows the chosen ones; its "next" goes on to the music library.
        app.view<View>(screen, R.id.btnPreview).performClick()
        val preview = app.await<GalleryPreviewFragment>()
        assertEquals("1/2", app.view<TextView>(preview, R.id.tvTitle).text.toString())
        app.view<View>(preview, R.id.btnNext).performClick()
        val songs = app.await<ChooseGallerySongFragment>(30_000)

        // "推荐", the first tab, lists the server's songs (with [word], the search box those it finds); choosing one opens its
        // lyrics for an album draft.
        val shown = { app.descendants(songs).firstOrNull { it is ChooseGallerySongChildFragment && it.view?.isShown == true } }
        val list = { app.view<RecyclerView>(shown()!!, R.id.rvSonglist) }
        app.waitWithClock { shown() != null && list().findViewHolderForAdapterPosition(0) != null }
        val chosen = word?.let { search(songs, it) } ?: list()
        val title = app.rows(chosen)[0]
        tapRow(chosen, 0)
        val lyrics = app.await<ChooseLyricsFragment>(30_000)
        val song = lyrics.getViewModel().draft.songConfig.audio.title
        assertTrue(title, title.contains(song))
        assertEquals(true, lyrics.getViewModel().draft.is_album)
        // The draft's padding is its own: the chosen photos stay two.
        assertEquals(2, screen.getViewModel().chooseMaterialData.materials.size)

        // The album's preview: one segment over the whole song, holding the chosen photos (a searched song's draft repeats
        // them, 6 s a photo, to fill its 20 s).
        app.view<View>(lyrics, R.id.ok_button).performClick()
        val mv = app.await<MVPreviewFragment>(30_000)
        app.driver.waitUntil { mv.previewUtils.segments.isNotEmpty() }
        assertEquals(listOf(if (word == null) 2 else 4), mv.previewUtils.segmentUserConfig.map { it.files.size })
        assertEquals(View.GONE, app.view<View>(app.child<MVEditSegmentMaterialFragment>(mv), R.id.auto_fill_button).visibility)

        // Export as an MV's: the score, a definition, the finish tips; the share screen has the server render the album.
        app.view<PreviewPlayerView>(mv, R.id.preview_player_view).onSurfaceTextureAvailable(SurfaceTexture(0), 720, 405)
        app.export(mv)
        val share = app.await<ShareGalleryFragment>(30_000)
        app.waitWithClock(40_000) { share.getViewModel().encodingState.value == EncodingState.Succeed }
        return song to share
    }

    /** Taps the share screen's "完成"; the server's works named [song], once there is one. */
    private fun publish(share: ShareGalleryFragment, song: String): List<JSONObject> {
        app.view<View>(share, R.id.finish_button).performClick()
        app.waitWithClock { server.state("works").toString().contains("\"name\":\"$song\"") }
        val works = server.state("works")
        return works.keys().asSequence().map { works.getJSONObject(it) }.filter { it.getString("name") == song }.toList()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the thumbnails are decoded by ImageDecoder
    fun chosenPhotosArePreviewedAndMadeIntoAnAlbumWithALibrarySong() {
        val (song, share) = albumShare()
        // "完成" publishes it: the user's album work, whose draft's scenes are the two photos uploaded.
        val work = publish(share, song).first()
        assertTrue(work.toString(), work.getInt("user_id") == 1001 && work.getBoolean("is_album"))
        val scenes = server.state("drafts").getJSONObject(work.getString("draft_id")).getJSONArray("scenes")
        assertEquals(2, scenes.length())
        for (i in 0 until 2) assertTrue(scenes.toString(), server.file(scenes.getJSONObject(i).getString("path")) != null)

        // Back on the home screen, its list has the new album first.
        app.main.navigator().popTo(MainGalleryFragment::class.java)
        val albums = app.await<MainGalleryFragment>().bindingHolder.binding.rvWork
        app.waitWithClock { app.rows(albums).firstOrNull()?.startsWith(song) == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumsFaceSwapLeavesTheUserOnTheClonePickerAndTheChosenClonesTaskReachesTheServer() {
        // A work's face swap is free for members: user 1001 (a female clone, 601) is made one.
        server.control("user", """{"id": 1001, "vip_expire": 4102444800000}""")
        albumShare()

        // "换脸" publishes the album and leaves the user on the clone picker for its work.
        app.tap("换脸")
        val clones = app.await<CloneSelectFragment>(30_000)
        app.driver.settle()
        assertTrue("top: ${app.top}", app.top === clones)
        tapRow(app.view(clones, R.id.rv_clone), 0, R.id.select_button)
        app.view<View>(clones, R.id.confirm_button).performClick()

        // The work's scenes; "开始换脸" submits the swap task for the work with the chosen clone.
        val scenes = app.await<FaceWorkScenesFragment>()
        app.driver.waitUntil { scenes.getViewModel().getFaceScene().value != null }
        app.view<View>(scenes, R.id.btn_confirm).performClick()
        app.waitWithClock { server.state("tasks").toString().contains("\"kind\":\"face_work\"") }
        val tasks = server.state("tasks")
        val input = tasks.getJSONObject(tasks.keys().asSequence().single { it.startsWith("face_work") }).getJSONObject("input")
        assertEquals(clones.getViewModel().arguments.workId, input.getInt("work_id"))
        assertEquals(601, input.getInt("female_face_id"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSongFoundWithTheSongScreensSearchIsMadeIntoAnAlbumToo() {
        val (song, share) = albumShare("月亮")
        assertEquals("月亮代表我的心", song)
        // "完成" publishes it as the user's album work.
        val work = publish(share, song).single()
        assertTrue(work.toString(), work.getBoolean("is_album"))
    }

    @Test
    fun theMusicLibrarysSearchListsTheServersSongsForAWord() {
        app.start()
        assertEquals(listOf("月亮代表我的心 经典/00:20"), app.rows(search(app.open("gallery/choose_song"), "月亮")))
    }

    @Test
    fun aDraftsLyricsAreRewrittenShownAndSungByTheChosenVoice() {
        app.start()
        app.chooseSong(0).requireView().findViewById<View>(R.id.ok_button).performClick()
        val preview = app.await<MVPreviewFragment>(30_000)
        val draft = preview.previewUtils.draft
        // Filled, the draft is saved: the server has it, as a rewrite needs.
        app.fillAll(preview)
        app.driver.waitUntil { kotlinx.coroutines.runBlocking { DraftManager.loadDraftEntity(draft.draftId)?.serverId } != null }
        // Nothing in the tree opens the rewrite screen; it is opened over the draft in its "in create" form. An empty idea
        // keeps the song's lines; the server writes the plan, and "确定" gives it to the draft.
        app.main.navigator().openWithArguments(
            RewriteFragment::class.java, RewriteArguments(draft.songConfig.audio, 11, emptyList(), inCreate = true)
        )
        val rewrite = app.await<RewriteFragment>()
        app.view<View>(rewrite, R.id.btRewrite).performClick()
        app.waitWithClock(60_000) { rewrite.getViewModel().plans.value.orEmpty().isNotEmpty() }
        app.view<View>(rewrite, R.id.btNext).performClick()
        app.driver.waitUntil { draft.userConfig.rewritePlan != null }
        app.view<View>(rewrite, R.id.ivBack).performClick()

        // The preview's lyric tab shows the plan's lines.
        app.await<MVPreviewFragment>()
        app.view<View>(preview, R.id.lyric_tab_button).performClick()
        val lyric = app.await<LyricFragment>()
        assertEquals(draft.userConfig.rewritePlan!!.name, app.view<TextView>(lyric, R.id.tvTitle).text.toString())
        val lines = app.view<RecyclerView>(lyric, R.id.rvLyric)
        app.driver.waitUntil { (lines.adapter?.itemCount ?: 0) > 0 }
        assertTrue(app.rows(lines).toString(), app.rows(lines)[0].contains("春风吹过山岗"))
        app.main.navigator().pop()

        // The voice tab lists the server's voices; using one has the server sing the plan, and the draft takes its recording.
        app.await<MVPreviewFragment>()
        app.view<View>(preview, R.id.voice_tab_button).performClick()
        val voice = app.await<VoiceFragment>()
        val voices = app.view<RecyclerView>(voice, R.id.rvVoice)
        app.driver.waitUntil { (voices.adapter?.itemCount ?: 0) == 2 }
        tapRow(voices, 0, R.id.btUse)
        app.await<MVPreviewFragment>()
        app.waitWithClock(60_000) { draft.renderSong?.success_info != null }
        assertEquals("female-1", draft.userConfig.singer?.singer_id)
        assertTrue(File(draft.recodingData!!.localPath).exists())
    }

    companion object {
        private lateinit var server: LocalServer
        private val PHOTOS = listOf(7L, 8L)

        /** A JPEG of noise: it compresses no smaller than a camera's photo. */
        fun noisyJpeg(width: Int, height: Int): File = File.createTempFile("IMG", ".jpg").apply {
            val pixels = IntArray(width * height) { Random.nextInt() or 0xFF000000.toInt() }
            outputStream().use { Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        /** Grants media access and registers [DeviceMedia]: the photos' bytes, and the video's (a real MP4 of 12 s). */
        fun grantMedia() {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            Robolectric.buildContentProvider(DeviceMedia::class.java).create(MediaStore.AUTHORITY)
            for (id in PHOTOS) {
                val photo = noisyJpeg(1080, 1440)
                shadowOf(context.contentResolver).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/$id")
                ) { photo.inputStream() }
            }
            val video = Uri.parse("content://media/external/video/media/9")
            shadowOf(context.contentResolver).registerInputStreamSupplier(video) { GalleryTest::class.java.getResourceAsStream("/tv/solrozo/renderer/clip.mp4") }
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
        }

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
