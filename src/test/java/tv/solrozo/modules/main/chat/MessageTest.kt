package tv.solrozo.modules.main.chat

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.chat.message.LikeMessageFragment
import tv.solrozo.modules.main.chat.message.OfficialMessageFragment

/** Messages: the message list with its kinds, a kind's messages, private messages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessageTest : MainScreenTest() {
    @Test
    fun theMessageListOpensTheLikesFromTheServer() {
        start(1001)
        ScreenRouter.navigate("/main/mine/my_message_list")
        waitForTexts("点赞", "评论", "鲜花")
        clickText("点赞")
        waitForScreen<LikeMessageFragment>()
        waitForTexts("老王")
    }

    @Test
    fun clearedOfficialMessagesAreDeletedOnTheServer() {
        start(1001)
        ScreenRouter.navigate("/main/mine/official_message")
        waitForScreen<OfficialMessageFragment>()
        waitForTexts("欢迎来到相册")
        clickText("清空消息")
        click(R.id.ok_button)
        // Only the official kind goes.
        app.waitUntil { rows("messages").filter { it.optBoolean("deleted") }.map { it.getInt("id") } == listOf(4001) }
        app.waitUntil { !app.texts().contains("欢迎来到相册") }
    }

    @Test
    fun aPrivateMessageIsSentToTheServer() {
        start(1001)
        ScreenRouter.navigate("/main/user/message", "{\"userId\":1002,\"from\":0}")
        waitForTexts("老王", "你好呀")
        type(R.id.content_edit_text, "周末见")
        click(R.id.send_button)
        app.waitUntil { server.state("messages").toString().contains("周末见") }
        waitForTexts("周末见")
    }
}
