package tv.solrozo.modules.solrozo

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.util.DataSource
import tv.solrozo.R
import tv.solrozo.base.http.LocalServer
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongTabbar
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportHelpFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportLinkFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportSongCropFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportSongFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportVideoCropFragment
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportVideoFragment
import tv.solrozo.modules.solrozo.create.components.AudioTranscoder
import tv.solrozo.modules.solrozo.create.components.lyricsparser.KuGouParser

/** The choose-song screen's import tab: a pasted share link, a song on the phone, a video's sound (each cropped). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ImportSongTest.SharePage::class])
class ImportSongTest {
    private val app = CreateApp(server)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        SharePage.last = null
        app.finish()
    }

    /** The phone's media store: one song and one video, with their lengths as the store reports them. */
    class DeviceMedia : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val row = if ("/audio/" in uri.path!!) mapOf("_id" to 5L, "_display_name" to "song.wav", "artist" to "王芳", "title" to "山歌")
            else mapOf("_id" to 6L, "_display_name" to "VID_0006.mp4", "width" to 0, "height" to 0)
            val columns = projection ?: row.keys.toTypedArray()
            val values = row + mapOf("date_added" to 1_700_000_000L, "duration" to 20_000L)
            return MatrixCursor(columns).apply { addRow(columns.map { values[it] }) }
        }

        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Robolectric's web view, kept at hand: this machine runs no page scripts, so a test plays the share page's part. */
    @Implements(WebView::class)
    class SharePage : ShadowWebView() {
        @RealObject
        lateinit var view: WebView

        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
            last = this
        }

        companion object {
            @Volatile
            var last: SharePage? = null
        }
    }

    private fun openImport(): ChooseSongImportFragment {
        app.start()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.buildContentProvider(DeviceMedia::class.java).create(MediaStore.AUTHORITY)
        val resolver = shadowOf(context.contentResolver)
        resolver.registerInputStreamSupplier(Uri.parse("content://media/external/audio/media/5")) { FileInputStream(SONG) }
        resolver.registerInputStreamSupplier(Uri.parse("content://media/external/video/media/6")) { FileInputStream(VIDEO) }
        val screen = app.open<ChooseSongFragment>("mv/choose_song")
        app.view<ChooseSongTabbar>(screen, R.id.tabbar).tabs[2].performClick()
        return app.child(screen)
    }

    @Test
    fun aPastedKugouLinkIsParsedAndItsSongImported() {
        // The share link's host is reached through the JVM's HTTP proxy setting, pointed at the local server.
        val port = Uri.parse(server.baseUrl).port
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://t1.kugou.com/song.html?id=101"))
        app.start()
        val screen = app.open<ChooseSongFragment>("mv/choose_song")
        val link = app.child<ChooseSongImportLinkFragment>(screen)

        // The page is fetched and its phpParam read; its script would then report the lyrics its storage holds.
        app.driver.waitUntil { SharePage.last != null }
        val page = SharePage.last!!
        val lrc = String(server.file("seed/song/101.lrc")!!)
        val cache = JSONObject().put("data", JSONObject().put("data", JSONObject().put("lrc", lrc)))
        (page.getJavascriptInterface("__MV_MASTER_INJECTION__") as KuGouParser).getCacheLyric(cache.toString())
        page.webViewClient.onPageFinished(page.view, "http://t1.kugou.com/song.html?id=101")
        app.driver.waitUntil { app.view<TextView>(link, R.id.music_title_text_view).text == "春暖花开" }
        assertEquals("群星", app.view<TextView>(link, R.id.music_artist_text_view).text)

        app.view<View>(link, R.id.import_button).performClick()
        val lyrics = app.await<ChooseLyricsFragment>(30_000)
        assertEquals("春暖花开", lyrics.getViewModel().audio.title)
        // The song tag the server gives for the imported lyrics.
        assertEquals(listOf("流行"), lyrics.getViewModel().audio.tag)
        app.driver.waitUntil { lyrics.getViewModel().lines.map { it.string } == listOf("春风吹过山岗", "花儿开满村庄", "我们一起歌唱", "幸福的时光") }
    }

    @Test
    fun importingWithNoLinkCopiedPointsToTheHelp() {
        app.start()
        val screen = app.open<ChooseSongFragment>("mv/choose_song")
        app.view<ChooseSongTabbar>(screen, R.id.tabbar).tabs[2].performClick()
        app.view<View>(app.child<ChooseSongImportLinkFragment>(screen), R.id.import_button).performClick()
        app.tap("查看帮助")
        app.await<ChooseSongImportHelpFragment>()
    }

    @Test
    fun aSongOnThePhoneIsCroppedAndImported() {
        val import = openImport()
        app.view<View>(import, R.id.song_container).performClick()
        val songs = app.view<RecyclerView>(app.child<ChooseSongImportSongFragment>(import), R.id.song_recycler_view)
        app.driver.waitUntil { songs.adapter!!.itemCount == 1 }
        val holder = songs.adapter!!.createViewHolder(songs, 0)
        @Suppress("UNCHECKED_CAST")
        (songs.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        holder.itemView.findViewById<View>(R.id.use_button).performClick()

        val crop = app.await<ChooseSongImportSongCropFragment>()
        assertEquals("截取时长 00:20秒", app.view<TextView>(crop, R.id.duration_text_view).text)
        app.view<View>(crop, R.id.ok_button).performClick()
        val lyrics = app.await<ChooseLyricsFragment>(30_000)
        assertEquals("山歌", lyrics.getViewModel().audio.title)
        assertEquals(20_000, lyrics.getViewModel().audio.duration)
    }

    @Test
    fun aVideosSoundIsCroppedAndImported() {
        // The video on the phone: a 20-second sound track in an MP4, as the renderer writes one.
        runBlocking { AudioTranscoder(File(SONG), File(VIDEO), null, null).startAndAwait() }
        val import = openImport()
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, Uri.parse("content://media/external/video/media/6")),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "20000"
        )
        app.view<View>(import, R.id.video_container).performClick()
        val videos = app.view<RecyclerView>(app.child<ChooseSongImportVideoFragment>(import), R.id.media_list)
        app.driver.waitUntil { videos.adapter!!.itemCount == 1 }
        val holder = videos.adapter!!.createViewHolder(videos, 0)
        @Suppress("UNCHECKED_CAST")
        (videos.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        holder.itemView.performClick()

        val crop = app.await<ChooseSongImportVideoCropFragment>()
        app.driver.waitUntil { app.view<TextView>(crop, R.id.duration_text_view).text == "截取时长 20秒" }
        app.view<View>(crop, R.id.ok_button).performClick()
        val lyrics = app.await<ChooseLyricsFragment>(30_000)
        assertEquals(20_000, lyrics.getViewModel().audio.duration)
    }

    companion object {
        private lateinit var server: LocalServer
        private lateinit var SONG: String
        private lateinit var VIDEO: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer()
            // A 20-second 8 kHz mono tone.
            val song = File.createTempFile("song", ".wav").apply { deleteOnExit() }
            val data = ByteArray(8000 * 2 * 20) { if (it / 40 % 2 == 0) 0x20 else 0 }
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + data.size)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data.size)
            song.writeBytes(header.array() + data)
            SONG = song.path
            VIDEO = File.createTempFile("video", ".mp4").apply { deleteOnExit() }.path
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
