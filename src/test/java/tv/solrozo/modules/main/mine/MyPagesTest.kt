package tv.solrozo.modules.main.mine

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.mine.personalcenter.UserActivityRecordFragment

/** The user's karaoke works, levels and honours. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyPagesTest : MainScreenTest() {
    @Test
    fun myKaraokeListsTheUsersRecordings() {
        start(1003)
        ScreenRouter.navigate("/main/my_karaoke", "{\"tabIndex\":1}")
        waitForTexts("我唱的歌")
    }

    @Test
    fun myLevelShowsTheServersGrades() {
        start(1001)
        ScreenRouter.navigate("/main/mine/my_level", "{\"levelType\":0}")
        // 150 experience at level 2: 50 more of level 3's 200.
        waitForTexts("2", "距离3级还需", "50钻石", "个人已收到 150钻石", "200钻石")
    }

    @Test
    fun theHonourPageShowsMedalsAndOpensTheActivityRecords() {
        start(1001)
        ScreenRouter.navigate("/main/user/honor_detail", "{\"userId\":1001}")
        waitForTexts("等级勋章", "作品勋章")
        click(R.id.more_activity_record_text_view)
        waitForScreen<UserActivityRecordFragment>()
        waitForTexts("春日相册大赛")
    }
}
