package tv.solrozo.components.ui.video.player

import android.content.Intent
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import emoticon.EmoticonSpanner
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.screen.PlainScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.AccountStore
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.components.ui.comment.CommentPopupView
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.modules.solrozo.popup.CommentAdapter
import tv.solrozo.modules.solrozo.popup.OneLevelCommentHolder

/** A work in the player, seen by user 1001: like, follow, flowers, comments and the WeChat and Douyin shares, against the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SingleVideoPlayerFragmentTest {
    private lateinit var controller: ActivityController<DefaultScreenActivity>

    @Before
    fun signIn() {
        AccountStore.saveLogin(1001, server.tokenFor(1001), false, false, false)
        AccountManager.loadSavedAccount()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", PlainScreenFragment::class.java)
        controller = Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        AccountManager.logout()
    }

    /** Opens the player on a seed work as the work lists hand it over. */
    private fun play(id: Int, name: String, owner: User, counts: Int = 0, shareType: ShareType = ShareType.WechatOnly): SingleVideoPlayerFragment {
        val video = VideoData(
            id = id, name = name, user = owner, shape = tv.solrozo.components.ui.Shape.R9_16, width = 720, height = 1280,
            coverUrl = server.baseUrl + "files/seed/work/$id.png", cdnUrl = server.baseUrl + "files/seed/work/$id.mp4",
            likeCount = counts, shareCount = counts, flowerCount = counts, commentCount = counts,
        )
        ScreenRouter.screenNavigator!!.openWithArguments(
            SingleVideoPlayerFragment::class.java, SingleVideoPlayerArguments(video, shareType, false, false, false, false)
        )
        idle()
        return ScreenRouter.screenNavigator!!.topFragment() as SingleVideoPlayerFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun SingleVideoPlayerFragment.view(id: Int): View = requireView().findViewById(id)

    private fun SingleVideoPlayerFragment.text(id: Int): String = (view(id) as TextView).text.toString()

    @Test
    fun likeFollowAndFlowersReachTheServerAndShowOnScreen() {
        val player = play(2004, "我唱的歌", User(1003, Sex.Female, "阿芳", server.baseUrl + "files/seed/avatar/1003.png"))
        waitUntil { player.view(R.id.user_follow_button).visibility == View.VISIBLE }

        player.view(R.id.like_button).performClick()
        waitUntil { server.state("works").getJSONObject("2004").getJSONArray("likes").toString() == "[1001]" }
        waitUntil { player.view(R.id.like_button).isSelected }
        assertEquals("1", player.text(R.id.like_count_text_View))

        player.view(R.id.user_follow_button).performClick()
        waitUntil { player.view(R.id.user_follow_button).visibility == View.INVISIBLE }
        assertTrue(server.state("follows").toString(), server.state("follows").toString().contains("[1001,1003]"))

        // The flower popup shows the user's balance; giving the preselected 20 flowers updates the work's count.
        player.view(R.id.flower_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("30", popup.findViewById<TextView>(R.id.flower_count_text_view).text.toString())
        popup.findViewById<View>(R.id.give_button).performClick()
        waitUntil { player.text(R.id.flower_count_text_view) == "20" }
        assertEquals(10, server.state("users").getJSONObject("1001").getInt("flowers"))
    }

    @Test
    fun flowersBeyondTheBalanceAreRefusedWithTheServersMessage() {
        // User 1002 holds 5 flowers; the popup preselects 20.
        AccountStore.saveLogin(1002, server.tokenFor(1002), false, false, false)
        AccountManager.loadSavedAccount()
        val player = play(2003, "旅行日记", User(1001, Sex.Female, "小玲", ""), counts = 3)
        // The app keeps each work's flower count for the process: an earlier test's gift may show here.
        val count = player.text(R.id.flower_count_text_view)

        player.view(R.id.flower_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.give_button).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("鲜花不足", ShadowToast.getTextOfLatestToast())
        assertEquals(count, player.text(R.id.flower_count_text_view))
        assertEquals(5, server.state("users").getJSONObject("1002").getInt("flowers"))
    }

    private fun SingleVideoPlayerFragment.openComments(): CommentPopupView {
        view(R.id.comment_button).performClick()
        idle()
        return childFragmentManager.fragments.filterIsInstance<CommentPopupView>().last()
    }

    private fun CommentPopupView.items() = (requireView().findViewById<RecyclerView>(R.id.comment_list_view).adapter as CommentAdapter).commentList

    private fun CommentPopupView.texts(): List<String> = items().map { it.item.comment_text }

    /** The popup's row at [position], bound as the list binds it. */
    private fun CommentPopupView.row(position: Int): OneLevelCommentHolder {
        val rows = requireView().findViewById<RecyclerView>(R.id.comment_list_view)
        val adapter = rows.adapter as CommentAdapter
        return (adapter.createViewHolder(rows, adapter.getItemViewType(position)) as OneLevelCommentHolder).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun commentPostedInThePopupIsListedNextTimeAndLiked() {
        val player = play(2002, "全家福相册", User(1001, Sex.Female, "小玲", ""), counts = 1)
        val popup = player.openComments()
        waitUntil { popup.texts().isNotEmpty() }
        assertEquals(listOf("一家人真幸福"), popup.texts())

        popup.requireView().findViewById<EditText>(R.id.input_edit_text).setText("好美的春天")
        // What tapping an emoticon of the panel does.
        popup.insertEmoji(0, EmoticonSpanner.emoticons.first { it.name == "[微笑]" })
        popup.requireView().findViewById<View>(R.id.comment_send_container).performClick()
        waitUntil { popup.texts().firstOrNull() == "好美的春天[微笑]" }
        assertEquals("2", player.text(R.id.comment_count_text_View))
        popup.dismiss()
        idle()

        val next = player.openComments()
        waitUntil { next.texts().isNotEmpty() }
        assertEquals(listOf("好美的春天[微笑]", "一家人真幸福"), next.texts())
        // The row shows the emoticon code as its picture.
        val text = next.row(0).commentText.text as Spanned
        assertEquals(1, text.getSpans(0, text.length, ImageSpan::class.java).size)

        // What a row's like icon does: the server records the like and the row shows it.
        next.onLikeClick(1)
        waitUntil { server.state("comments").getJSONObject("3004").getJSONArray("likes").toString() == "[1001]" }
        waitUntil { next.items()[1].item.like }
        assertEquals(1, next.items()[1].item.like_amount)
    }

    @Test
    fun commentRepliedAndDeletedThroughThePopupsRows() {
        val player = play(2001, "春天的公园", User(1002, Sex.Male, "老王", ""), counts = 3)
        val popup = player.openComments()
        waitUntil { popup.texts().isNotEmpty() }
        assertEquals(listOf("这是哪个公园？", "拍得真好看！"), popup.texts())

        // A row's "reply" opens the input addressed to its author; send posts the text under that comment.
        popup.row(0).replyText.performClick()
        val input = popup.requireView().findViewById<EditText>(R.id.input_edit_text)
        assertEquals("回复 @阿芳：", input.hint.toString())
        input.setText("城东的湿地公园")
        popup.requireView().findViewById<View>(R.id.send_container).performClick()
        val comments = { server.state("comments").let { t -> t.keys().asSequence().map { t.getJSONObject(it) }.toList() } }
        waitUntil { comments().any { it.getString("text") == "城东的湿地公园" } }
        val reply = comments().single { it.getString("text") == "城东的湿地公园" }
        assertEquals(3003, reply.getInt("parent"))
        assertEquals(1001, reply.getInt("user_id"))
        waitUntil { input.text.isEmpty() }

        // Only the viewer's own comment offers "delete"; it goes with its reply, and both counts show the server's.
        assertEquals(View.GONE, popup.row(0).deleteText.visibility)
        val own = popup.row(1)
        assertEquals(View.VISIBLE, own.deleteText.visibility)
        own.deleteText.performClick()
        waitUntil { server.state("comments").getJSONObject("3001").optBoolean("deleted") }
        assertTrue(server.state("comments").getJSONObject("3002").optBoolean("deleted"))
        waitUntil { player.text(R.id.comment_count_text_View) == "2" }
        assertEquals("2", popup.requireView().findViewById<TextView>(R.id.comment_count_text_view).text.toString())
        waitUntil { popup.texts() == listOf("这是哪个公园？") }
    }

    @Test
    fun weChatShareTakesTheServersShareDataButWeChatIsNotInstalled() {
        WXApiManager.registerToWeixin(ApplicationProvider.getApplicationContext())
        val player = play(2001, "春天的公园", User(1002, Sex.Male, "老王", ""), counts = 3)

        player.view(R.id.share_button).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wechat_share_button).performClick()
        // The share data is fetched (the server counts the share), then handed to the WeChat SDK, which
        // finds no WeChat app and sends nothing back: the count on screen stays.
        waitUntil { server.state("works").getJSONObject("2001").getInt("share_amount") == 4 }
        idle()
        assertEquals("3", player.text(R.id.share_count_text_view))
        assertTrue(!WXApiManager.isWeixinInstalled())
    }

    @Test
    fun douyinShareWaitsForTheServersDescriptionOfTheWork() {
        server.control("tasks", "{\"seconds\": 1}")
        StatUtils.init(ApplicationProvider.getApplicationContext())
        val player = play(2003, "旅行日记", User(1001, Sex.Female, "小玲", ""), counts = 3, shareType = ShareType.All)
        // The page hosting the player saves the video file for Douyin.
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "2003.mp4").apply { writeBytes(ByteArray(16)) }
        player.setListener(object : SingleVideoPlayerListener {
            override fun saveVideo(callback: (File) -> Unit) = callback(file)
        })

        player.view(R.id.share_button).performClick()
        idle()
        // The first cell of the popup's first page is Douyin.
        val pages = ShadowDialog.getLatestDialog().findViewById<ViewPager2>(R.id.share_view_pager).adapter as ShareToAllScenesViewPagerAdapter
        val page = pages.createViewHolder(FrameLayout(player.requireContext()), 0).also { pages.bindViewHolder(it, 0) }
        page.shareContent.getChildAt(0).performClick()

        // The description task is submitted and polled once a second until the server has written it; the share
        // event carries it.
        val events = { server.state("events").toString() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!events().contains("share_to_dy") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        assertTrue(events(), events().contains("《旅行日记》"))
        // The file goes to the Douyin SDK without an error; Douyin is not installed, nothing comes back and the count stays.
        idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("3", player.text(R.id.share_count_text_view))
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
