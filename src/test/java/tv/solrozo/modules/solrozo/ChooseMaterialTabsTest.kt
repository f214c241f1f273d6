package tv.solrozo.modules.solrozo

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialArguments
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.collection.ChooseMaterialCollectionFragment
import tv.solrozo.start.LocalServer

/** The material picker's other tabs: the user's collected scenes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChooseMaterialTabsTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun theCollectionTabListsTheScenesTheUserCollected() {
        app.start()
        app.main.navigator().openWithArguments(
            ChooseMaterialFragment::class.java,
            ChooseMaterialArguments("风景", Shape.R16_9, leftDuration = 6.0, isFreeStyle = false)
        )
        val screen = app.await<ChooseMaterialFragment>()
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
            server = LocalServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
