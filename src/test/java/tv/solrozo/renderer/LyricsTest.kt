package tv.solrozo.renderer

import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.solrozo.renderer.base.lyrics.JsonSong
import tv.solrozo.renderer.base.lyrics.KrcSong
import tv.solrozo.renderer.base.lyrics.LrcSong

@RunWith(RobolectricTestRunner::class)
class LyricsTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = Renderer.setup()

    @Test
    fun lrcLoadsMetadataLinesAndWords() {
        val file = write("song.lrc", "[ti:Spring]\n[ar:Choir]\n[offset:0]\n[00:01.00]春风\n[00:03.50][00:06.00]花开\n")
        val song = LrcSong().init(file, null, 8000)
        song.parse()

        assertArrayEquals(arrayOf("ti", "ar", "offset"), song.metadata.keys)
        assertEquals("Spring", song.metadata.title)
        assertEquals(listOf(1000, 3500, 6000), song.lines.map { it.start })
        assertEquals(listOf(2500, 2500, 2000), song.lines.map { it.duration })
        val words = song.lines[0].words.map { it!! }
        assertEquals(listOf('春', '风'), words.map { it.character })
        assertEquals(listOf(1000, 2250), words.map { it.start })
        assertEquals("花开", song.getLine(4000).string)
        assertEquals(0.5, song.lines[0].getProgress(2250), 0.0)
    }

    @Test
    fun krcWordsKeepTheirOwnTimes() {
        val file = write("song.krc", "[ti:Spring]\n[1000,2000]<0,500,0>春<500,1500,0>风\n")
        val song = KrcSong().init(file, null, 5000, 0)
        song.parse()

        val line = song.lines.single()
        assertEquals("春风", line.string)
        assertEquals(2000, line.duration)
        assertEquals(listOf(1000, 1500), line.words.map { it!!.start })
        assertEquals(listOf(500, 1500), line.words.map { it!!.duration })
        assertEquals(0.5, line.getWordProgress(1500), 0.0)
    }

    @Test
    fun jsonLinesLoadWithTheirTimes() {
        val file = write("song.json", """[{"start": 0, "duration": 6000, "text": "春风吹过"}, {"start": 6000, "duration": 4000, "text": "花开"}]""")
        val song = JsonSong().init(file, null, 10000, 0)
        song.parse()

        assertEquals(listOf("春风吹过", "花开"), song.lines.map { it.string })
        assertEquals(listOf(0, 1500, 3000, 4500), song.lines[0].words.map { it!!.start })
        assertEquals("花开", song.getLastLine(9999).string)
    }

    private fun write(name: String, text: String): String = File(folder.root, name).apply { writeText(text) }.absolutePath
}
