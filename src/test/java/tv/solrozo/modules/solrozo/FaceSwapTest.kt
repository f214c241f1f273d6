package tv.solrozo.modules.solrozo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import tv.solrozo.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.ui.video.player.FaceMaterialPlayerFragment
import tv.solrozo.modules.main.login.WeChatLoginFragment
import tv.solrozo.modules.solrozo.scene.MyFaceMaterialFragment
import tv.solrozo.modules.solrozo.create.face.ChoseFaceMaterialFragment
import tv.solrozo.components.ui.ChoosePhotoFragment
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.face.CreateCloneFragment
import tv.solrozo.modules.solrozo.create.face.FaceMaterialItemFragment
import tv.solrozo.modules.solrozo.create.face.FaceMaterialPreviewFragment
import tv.solrozo.base.http.LocalServer
import java.time.Duration

/** Face swap on a material: preview, the user's clone, the server's verify and the swap task; a clone made from a photo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FaceSwapTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /** What a tap on the row at [position] does: the list's own item-click listener with that row's view. */
    private fun tap(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<Any, RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        adapter.getOnItemClickListener()!!.onClick(adapter, holder.itemView, position)
        app.driver.idle()
    }

    @Test
    fun aMaterialIsSwappedWithTheUsersClone() {
        app.start()
        val materials = app.open<ChoseFaceMaterialFragment>("face/material")
        val list = app.view<RecyclerView>(app.child<FaceMaterialItemFragment>(materials), R.id.recyclerView)
        app.driver.waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // A tap on the female-face material (its row is not laid out in the placeholder layout): the user's clone is female.
        tap(list, 1)
        val preview = app.await<FaceMaterialPreviewFragment>()

        app.view<View>(preview, R.id.btnSubmit).performClick()
        val clones = app.await<CloneSelectFragment>()
        val cloneList = app.view<RecyclerView>(clones, R.id.rv_clone)
        app.driver.waitUntil { (cloneList.adapter?.itemCount ?: 0) > 0 }
        // "选择" on the user's clone (bound through the list's own adapter).
        @Suppress("UNCHECKED_CAST")
        val faces = cloneList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = faces.createViewHolder(cloneList, faces.getItemViewType(0)).also { faces.bindViewHolder(it, 0) }.itemView
        fun find(v: View): View? = if (v is TextView && v.text == "选择") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(row)!!.performClick()
        app.view<View>(clones, R.id.confirm_button).performClick()

        // The server verifies the swap and states its price; "立即制作" submits the task.
        app.driver.waitUntil { app.driver.texts().contains("需消耗20钻石") }
        app.driver.find<View>(R.id.btn_confirm)!!.performClick()
        app.driver.waitUntil { app.toast() == "提交成功" }
        assertTrue(server.state("tasks").toString().contains("\"kind\":\"face"))
        // The user's clone (601) is female: the task swaps in the female face.
        val tasks = server.state("tasks")
        val input = tasks.getJSONObject(tasks.keys().next()).getJSONObject("input")
        assertEquals(601, input.getInt("female_face_id"))
        assertTrue(input.toString(), input.isNull("male_face_id"))

        // Done, it is among "my face materials"; in its player, a user signed out meanwhile who taps share and leaves
        // the login screen without logging in goes no further (no phone check of a signed-out user).
        server.control("tasks", """{"seconds": 0}""")
        val mine = app.view<RecyclerView>(app.open<MyFaceMaterialFragment>("my_face_material", """{"tabIndex":1}"""), R.id.list_view)
        app.driver.waitUntil { (mine.adapter?.itemCount ?: 0) == 1 }
        tap(mine, 0)
        val player = app.await<FaceMaterialPlayerFragment>()
        AccountManager.logout()
        app.view<View>(player, R.id.wechat_button).performClick()
        app.await<WeChatLoginFragment>().screenNavigator!!.pop()
        app.await<FaceMaterialPlayerFragment>()
        app.driver.settle()
        assertFalse(ShadowToast.showedToast("请先登录"))
    }

    /** Runs the main thread's due work, at most [limit] messages: true once it rests. */
    private fun rests(limit: Int = 10_000): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(limit) { if (looper.isIdle) return true else looper.runOneTask() }
        return looper.isIdle
    }

    @Test
    fun aCloneIsMadeFromADevicePhoto() {
        GalleryTest.grantMedia()
        // User 1002 has no clone yet: the clone picker's "create" -> the album -> the photo.
        app.start(1002)
        val clones = app.open<CloneSelectFragment>("face/choose_clone")
        app.view<View>(clones, R.id.create_button).performClick()
        app.view<View>(app.await<CreateCloneFragment>(), R.id.layout_album).performClick()
        val grid = app.view<RecyclerView>(app.await<ChoosePhotoFragment>(), R.id.media_list)
        app.driver.waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val photos = grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        photos.createViewHolder(grid, 0).also { photos.bindViewHolder(it, 0) }.itemView.performClick()

        // The photo is uploaded and checked (the screen asks again 5 s after "checking"): the main thread rests meanwhile.
        val end = System.currentTimeMillis() + 60_000
        while (app.toast() != "创建角色成功") {
            assertTrue("the main thread never rests", rests())
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            assertTrue("no clone made; toast ${app.toast()}", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
        assertTrue("the main thread never rests", rests())
        app.await<CloneSelectFragment>()
        assertTrue(server.state("faces").toString().contains("\"user_id\":1002"))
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
