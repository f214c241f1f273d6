package tv.solrozo.modules.solrozo

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.base.http.LocalServer
import tv.solrozo.modules.main.buy.BuyVipFragment
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView
import tv.solrozo.modules.solrozo.create.gallery.VoiceFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVEditSegmentMaterialFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import java.time.Duration

/** The MV preview's guide and tips, its rewrite of the lyrics from a recording, and what stops an export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PreviewTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /** The preview of the first online song, with its surface; [guided] leaves the first-use guide to run. */
    private fun preview(guided: Boolean = false): MVPreviewFragment {
        SolrozoModule.settings.hasShownMVWorkGuide = !guided
        app.chooseSong(0).requireView().findViewById<View>(R.id.ok_button).performClick()
        val preview = app.await<MVPreviewFragment>(30_000)
        app.view<PreviewPlayerView>(preview, R.id.preview_player_view).onSurfaceTextureAvailable(SurfaceTexture(0), 720, 405)
        return preview
    }

    @Test
    fun creatingWithAnEmptyLineShowsTheFillTipWhoseButtonFillsTheLines() {
        app.start()
        val preview = preview()
        app.view<View>(preview, R.id.create_button).performClick()
        app.driver.waitUntil { app.driver.texts().contains("还未填充视频, 点击一键填充试试") }
        app.tap("添加素材")
        app.driver.waitUntil { app.driver.find<View>(R.id.fill_all_button) != null }
        app.driver.find<View>(R.id.fill_all_button)!!.performClick()
        app.driver.waitUntil(30_000) { !preview.previewUtils.hasEmptySegment() && !preview.isRefilling }
        assertEquals("重新填充", app.view<TextView>(app.child<MVEditSegmentMaterialFragment>(preview), R.id.auto_fill_button).text.toString())
    }

    @Test
    fun aFirstPreviewGuidesFromFillingToCreatingAndTheNextShowsNoGuide() {
        app.start()
        preview(guided = true)
        // Over the auto-fill button, then over the popup's "fill all", then over create.
        app.driver.waitUntil { app.driver.texts().contains("还未填充视频, 点击一键填充试试") }
        app.tap("添加素材")
        app.driver.waitUntil { app.driver.texts().contains("试试填充整首歌曲吧") }
        app.tap("填充全部")
        app.driver.waitUntil(30_000) { app.driver.texts().contains("点击生成，即可完成作品") }
        assertTrue(SolrozoModule.settings.hasShownMVWorkGuide)

        // Back at the song's lyrics, the preview opens again.
        app.main.navigator().pop()
        app.view<View>(app.await<ChooseLyricsFragment>(), R.id.ok_button).performClick()
        val again = app.await<MVPreviewFragment>(30_000)
        app.driver.waitUntil { app.driver.texts().contains("重新填充") }
        assertEquals(View.GONE, app.view<View>(again, R.id.guide_layout).visibility)
    }

    @Test
    fun aRecordedWishHasTheLyricsRewrittenWhileADialogShowsTheSteps() {
        app.start()
        val preview = preview()
        val draft = preview.previewUtils.draft
        app.fillAll(preview)
        recordAWish(preview)
        assertTrue(draft.userConfig.rewritePlan!!.lyrics!!.first().content.contains("春风吹过山岗"))
    }

    @Test
    fun aWishRecordedAfterAVoiceWasChosenIsSungInThatVoice() {
        app.start()
        val preview = preview()
        val draft = preview.previewUtils.draft
        app.fillAll(preview)
        app.view<View>(preview, R.id.voice_tab_button).performClick()
        val voices = app.view<RecyclerView>(app.await<VoiceFragment>(), R.id.rvVoice)
        app.waitWithClock { voices.findViewHolderForAdapterPosition(0) != null }
        voices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btUse).performClick()
        app.await<MVPreviewFragment>()
        recordAWish(preview)
        app.waitWithClock(60_000) { draft.renderSong?.success_info != null }
        assertEquals("female-1", draft.userConfig.singer?.singer_id)
    }

    /** Once the server has the filled [preview]'s draft, as a rewrite needs, records a wish; the lyrics are rewritten from it. */
    private fun recordAWish(preview: MVPreviewFragment) {
        val draft = preview.previewUtils.draft
        app.driver.waitUntil { runBlocking { DraftManager.loadDraftEntity(draft.draftId)?.serverId } != null }
        // With no rewritten lyrics the lyric tab records what the user wants; the record button starts and ends it.
        app.view<View>(preview, R.id.lyric_tab_button).performClick()
        app.driver.waitUntil { app.driver.find<View>(R.id.ivRecord) != null }
        repeat(2) {
            // The recorder's thread has written some sound before the button ends the recording.
            if (it == 1) app.driver.waitUntil { preview.presenter.pcmFile.length() > 0 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            app.driver.find<View>(R.id.ivRecord)!!.performClick()
        }
        // The server recognises the recording and rewrites the lyrics from it, step by step.
        app.waitWithClock(60_000) { app.driver.texts().contains("正在理解照片") }
        app.waitWithClock(60_000) { draft.userConfig.rewritePlan != null }
    }

    @Test
    fun theModeSwitchLeavesSingleSentenceModeAndComesBackToItOnceConfirmed() {
        app.start()
        val preview = preview()
        val userConfig = { preview.previewUtils.draft.userConfig }
        app.driver.waitUntil { userConfig().freeStyle }
        val switch = app.view<CompoundButton>(app.child<MVEditSegmentMaterialFragment>(preview), R.id.mode_switch_button)
        switch.performClick()
        app.driver.waitUntil { switch.isChecked && !userConfig().freeStyle }
        switch.performClick()
        app.driver.waitUntil { app.driver.texts().contains("切换单句模式会重新排列素材，是否继续切换？") }
        app.tap("确定")
        app.driver.waitUntil { userConfig().freeStyle }
        assertFalse(switch.isChecked)
        assertFalse(app.driver.texts().contains("切换单句模式会重新排列素材，是否继续切换？"))
    }

    @Test
    fun aNonMemberExportingWithAVipVoiceIsOfferedTheMembership() {
        app.start()
        val preview = preview()
        app.fillAll(preview)
        // "浑厚男声", the second voice, is for VIP members; user 1001 is none.
        app.view<View>(preview, R.id.voice_tab_button).performClick()
        val voices = app.view<RecyclerView>(app.await<VoiceFragment>(), R.id.rvVoice)
        app.waitWithClock { voices.findViewHolderForAdapterPosition(1) != null }
        voices.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btUse).performClick()
        app.await<MVPreviewFragment>()
        app.view<View>(preview, R.id.create_button).performClick()
        app.driver.waitUntil { app.driver.texts().contains("您选择的音色需要开通VIP") }
        app.tap("去开通")
        app.await<BuyVipFragment>()
    }

    @Test
    fun creatingPastTheDaysFreeWorksShowsTheServersTip() {
        app.start()
        server.control("user", "{\"id\": 1001, \"free_works\": 0}")
        val preview = preview()
        app.fillAll(preview)
        app.view<View>(preview, R.id.create_button).performClick()
        app.waitWithClock { app.driver.texts().contains("今日免费生成次数已用完，开通会员可继续生成") }
        app.tap("确定")
        assertFalse(app.driver.texts().contains("今日免费生成次数已用完，开通会员可继续生成"))
    }

    @Test
    fun aPreviewTheRendererCannotPrepareAsksToTryAgain() {
        app.start()
        val preview = preview()
        // The renderer stand-in prepares every preview: its player's failure report is made by hand.
        preview.onError(app.view(preview, R.id.preview_player_view))
        app.driver.waitUntil { app.driver.texts().contains("预览出错了，请重试") }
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
