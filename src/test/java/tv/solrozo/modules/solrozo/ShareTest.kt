package tv.solrozo.modules.solrozo

import android.graphics.SurfaceTexture
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.mv.share.EncodingState
import tv.solrozo.modules.solrozo.create.mv.share.ShareActivityFragment
import tv.solrozo.modules.solrozo.create.mv.share.ShareFragment
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineChildFragment
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVEditSegmentMaterialFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.base.http.LocalServer

/**
 * The share screens: an activity's draft (the server renders it, the work is published into the activity); an MV with a
 * face-swap scene (the storyboard share screen: published, then on to the face-swap choice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShareTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun anActivitysWorkIsRenderedPublishedIntoTheActivityAndCopied() {
        app.start()
        val audio = app.chooseSong(0).getViewModel().draft.songConfig.audio
        MainScope().launch { CreateManager.startActivityWithAudio(audio, 701) }
        app.driver.waitUntil { (app.top as? ChooseLyricsFragment)?.getViewModel()?.draft?.activity_id == 701 }
        app.createFrom(app.top as ChooseLyricsFragment)

        val share = app.await<ShareActivityFragment>(30_000)
        app.waitWithClock(40_000) { share.getViewModel().encodingState.value == EncodingState.Succeed }
        app.view<View>(share, R.id.finish_button).performClick()
        app.waitWithClock { server.state("works").toString().contains("\"name\":\"春暖花开\"") }
        val work = JSONObject(Regex("\\{[^{}]*\"name\":\"春暖花开\"[^{}]*\\}").find(server.state("works").toString())!!.value)
        assertTrue(work.toString(), work.getInt("activity_id") == 701 && work.getString("video").startsWith("render/work/"))

        // "做同款" on the published work (/create/work/copy): the server's copy of its draft opens in the lyrics again.
        app.main.navigator().popToRoot()
        app.driver.idle()
        val workId = work.getInt("id")
        assertEquals("""{"code":0,"data":{}}""", app.command("/create/work/copy", """{"id":$workId,"edit":false}"""))
        val copy = app.await<ChooseLyricsFragment>(30_000)
        assertEquals("春暖花开", copy.getViewModel().draft.songConfig.audio.title)
    }

    @Test
    fun anMvWithAFaceSceneIsSharedThroughTheStoryboardScreenAndGoesOnToTheFaceSwap() {
        app.start()
        app.chooseSong(0).requireView().findViewById<View>(R.id.ok_button).performClick()
        val preview = app.await<MVPreviewFragment>(30_000)
        app.view<PreviewPlayerView>(preview, R.id.preview_player_view).onSurfaceTextureAvailable(SurfaceTexture(0), 720, 405)
        // The segment's "add" cell opens the material picker; "换脸" -> "古装" lists the face scenes, the first one is chosen.
        val segment = app.view<RecyclerView>(app.child<MVEditSegmentMaterialFragment>(preview), R.id.material_list)
        app.driver.waitUntil { app.driver.texts().contains("剩30.0秒") }
        tapRow(segment, segment.adapter!!.itemCount - 1, R.id.icon_image_button)
        val picker = app.await<ChooseMaterialFragment>()
        val all = app.child<ChooseMaterialOnlineChildFragment>(picker)
        // Its first list loads under a loading view that takes touches: a user taps a tag once it is gone.
        app.driver.waitUntil { app.view<RecyclerView>(all, R.id.tag_list).adapter?.itemCount == 3 && all.getViewModel().loadingState.value?.loading == false }
        tapRow(app.view(all, R.id.tag_list), 2)
        val scenes = app.view<RecyclerView>(all, R.id.media_list)
        app.driver.waitUntil { all.getViewModel().sceneList.value.orEmpty().let { it.isNotEmpty() && it.all { item -> item.scene.isFace } } }
        tapRow(scenes, 0, R.id.selected_toggle_button)
        app.driver.waitUntil { all.getViewModel().chooseMaterialData.materials.size == 1 }
        app.tap("确定")
        app.await<MVPreviewFragment>(30_000)
        app.driver.waitUntil { preview.previewUtils.segmentUserConfig.flatMap { it.files }.any { it.canFace() } }

        // Create: the storyboard has lines and a face scene is placed, so the share screen is the face-swap one.
        app.view<View>(preview, R.id.create_button).performClick()
        app.tap("开始导出")
        app.driver.waitUntil { app.driver.texts().contains("720P") }
        app.driver.find<View>(R.id.ok_button)!!.performClick()
        app.driver.waitUntil { app.driver.find<View>(R.id.close_button) != null }
        app.driver.find<View>(R.id.close_button)!!.performClick()
        val share = app.await<ShareFragment>(30_000)
        assertEquals("此作品有1个素材可换脸", app.view<TextView>(share, R.id.tvFaceSwapTip).text.toString())
        assertEquals(View.VISIBLE, app.view<View>(share, R.id.layout_fake_face).visibility)
        app.waitWithClock(40_000) { share.getViewModel().encodingState.value == EncodingState.Succeed }
        // The description is typed in its edit field, which the tap on the description opens.
        app.view<View>(share, R.id.desc_text_view).performClick()
        app.view<EditText>(share, R.id.desc_edit_text).setText("我的新描述")

        // "换脸" publishes the work with its face scene and opens the face-swap choice for it.
        app.view<View>(share, R.id.fake_face_button).performClick()
        val clone = app.await<CloneSelectFragment>(30_000)
        val work = JSONObject(Regex("\\{[^{}]*\"name\":\"春暖花开\"[^{}]*\\}").find(server.state("works").toString())!!.value)
        assertEquals(work.getInt("id"), clone.getViewModel().arguments.workId)
        val faceScene = all.getViewModel().chooseMaterialData.materials.single().scene!!.id
        assertEquals("[$faceScene]", work.getJSONArray("face_scenes").toString())
        assertEquals("我的新描述", work.getString("scene_text"))
    }

    /** Binds row [position] of [list] through its adapter and taps the view [id] in it (the row itself when null). */
    private fun tapRow(list: RecyclerView, position: Int, id: Int? = null) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        (if (id == null) holder.itemView else holder.itemView.findViewById(id)).performClick()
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
