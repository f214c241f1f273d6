package tv.solrozo

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** The small packages where the app uses them (issue 13); the comment emoticons are in SingleVideoPlayerFragmentTest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SmallPackagesTest : MainScreenTest() {
    /** app/personalcenter: the personal center's two "?" open the definition and upgrade docs from the server. */
    @Test
    fun thePersonalCentersHelpDialogsShowTheServersDocs() {
        start(1001)
        ScreenRouter.navigate("/main/mine/personal_center", "{\"userId\":1001,\"coinUnread\":false,\"flowerUnread\":false}")
        click(R.id.definition_question_image_view)
        waitForTexts("等级越高，可用的清晰度越高", "等级与清晰度")
        click(R.id.close_image_view)
        click(R.id.update_task_question_image_view)
        waitForTexts("如何升级", "发布作品 +10", "评论 +2")
    }
}
