package tv.solrozo.modules.solrozo

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.job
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
import tv.solrozo.modules.solrozo.course.StudyCourseArguments
import tv.solrozo.modules.solrozo.course.StudyCourseFragment
import tv.solrozo.modules.solrozo.create.face.ChoseFaceMaterialFragment
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.face.FaceMaterialItemFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGallerySongChildFragment
import tv.solrozo.modules.solrozo.create.gallery.ChooseGallerySongFragment
import tv.solrozo.modules.solrozo.create.subtitle.ChoseSubtitleFragment
import tv.solrozo.modules.solrozo.create.subtitle.ChoseWorkFragment
import tv.solrozo.modules.solrozo.create.subtitle.SubTitleItemFragment
import tv.solrozo.modules.solrozo.scene.MyMaterialFragment
import tv.solrozo.modules.solrozo.scene.UploadChooseMaterialFragment
import tv.solrozo.modules.solrozo.scene.UploadCropVideoFragment
import tv.solrozo.modules.solrozo.scene.UploadMaterialFragment
import tv.solrozo.base.http.LocalServer

/** The create module's other entry screens, each opened from its route (or from where the app opens it), showing the server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateScreensTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /** The rows of the list with [id] in [fragment], once it has at least one. */
    private fun rows(fragment: Fragment, id: Int): List<String> {
        val list = app.view<RecyclerView>(fragment, id)
        app.driver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return app.rows(list)
    }

    @Test
    fun theGallerySongPickerListsTheServersSongs() {
        app.start()
        val screen = app.open<ChooseGallerySongFragment>("gallery/choose_song")
        // The page on screen with the songs is the one to read.
        val shown = {
            app.descendants(screen).firstOrNull {
                it is ChooseGallerySongChildFragment && it.view?.isShown == true &&
                    (it.view!!.findViewById<RecyclerView>(R.id.rvSonglist).adapter?.itemCount ?: 0) > 0
            }
        }
        app.driver.waitUntil { shown() != null }
        val songs = rows(shown()!!, R.id.rvSonglist)
        assertEquals(listOf("春暖花开 群星/00:30", "月亮代表我的心 经典/00:20"), songs.take(2))
    }

    @Test
    fun theFaceSwapScreensListTheServersMaterialsAndTheUsersClones() {
        app.start()
        val materials = app.open<ChoseFaceMaterialFragment>("face/material")
        assertEquals(listOf("00:06", "00:06"), rows(app.child<FaceMaterialItemFragment>(materials), R.id.recyclerView))

        val clones = app.open<CloneSelectFragment>("face/choose_clone")
        assertTrue(rows(clones, R.id.rv_clone).single().contains("生成于 2024.4.24"))
    }

    @Test
    fun theSubtitleScreensListTheUsersWorksThenTheServersStyles() {
        app.start()
        val works = app.open<ChoseWorkFragment>("subtitle/choose_work")
        assertEquals(listOf("2024年4月30日 小猫的一天", "2024年4月27日 旅行日记", "2024年4月26日 全家福相册"), rows(works, R.id.rv_work))
        // A tapped work is checked with the server, then its subtitle styles open.
        val list = app.view<RecyclerView>(works, R.id.rv_work)
        app.driver.waitUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val subtitles = app.await<ChoseSubtitleFragment>()
        app.driver.waitUntil { app.driver.texts().containsAll(listOf("片头", "歌词")) }
        // The first tab lists the server's opening-title styles (two in the seed).
        val styles = app.view<RecyclerView>(app.child<SubTitleItemFragment>(subtitles), R.id.recyclerView)
        app.driver.waitUntil { styles.adapter?.itemCount == 2 }
    }

    @Test
    fun myMaterialListsTheUsersUploadsWithTheirReviewState() {
        GalleryTest.grantMedia()
        app.start()

        // The device's video is chosen on the upload route and goes on as it is, its crop handles untouched.
        val choose = app.open<UploadChooseMaterialFragment>("upload_material")
        val videos = app.view<RecyclerView>(choose, R.id.media_list)
        app.driver.waitUntil { videos.findViewHolderForAdapterPosition(0) != null }
        videos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.await<UploadCropVideoFragment>()
        app.driver.waitUntil { "截取时长 12秒" in app.driver.texts() }
        app.tap("下一步")
        val upload = app.await<UploadMaterialFragment>(30_000)
        // Its cover is the clip's first frame, decoded first: a user waits for it (the loading view takes touches till then).
        app.driver.waitUntil { upload.getViewModel().thumbnail != null }
        app.view<EditText>(upload, R.id.tag1_edit_text).setText("海边日落")
        app.view<EditText>(upload, R.id.tag2_edit_text).setText("晚霞")
        app.view<View>(upload, R.id.upload_agreement_image_view).performClick()
        // Its view is made again (as on rotation) while the upload is at Start: still one upload runs, not two.
        val jobs = { upload.getViewModel().viewModelScope.coroutineContext.job.children.count() }
        val before = jobs()
        app.view<View>(upload, R.id.upload_button).performClick()
        upload.parentFragmentManager.beginTransaction().detach(upload).commitNow()
        upload.parentFragmentManager.beginTransaction().attach(upload).commitNow()
        assertEquals(before + 1, jobs())
        app.await<UploadChooseMaterialFragment>(30_000)
        assertEquals("上传成功", app.toast())
        // The server holds it with its tags, the whole clip's length.
        val scenes = server.state("scenes")
        val uploaded = scenes.keys().asSequence().map { scenes.getJSONObject(it) }.single { it.getJSONArray("tags").toString() == """["海边日落","晚霞"]""" }
        assertEquals(12.0, uploaded.getDouble("duration"), 0.1)

        // "My material" lists it titled by its tags, under review.
        val mine = app.open<MyMaterialFragment>("my_material", """{"tabIndex":0}""")
        val list = app.view<RecyclerView>(mine, R.id.list_view)
        app.driver.waitUntil { app.rows(list).any { "海边日落,晚霞" in it && "审核中…" in it } }
    }

    @Test
    fun theCourseListShowsTheServersCourses() {
        app.start()
        // The choose-song banner opens it so.
        app.main.navigator().openWithArguments(StudyCourseFragment::class.java, StudyCourseArguments())
        app.await<StudyCourseFragment>()
        app.driver.waitUntil { app.driver.texts().containsAll(listOf("入门", "如何制作相册")) }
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
