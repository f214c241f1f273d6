package tv.solrozo.modules.main.main

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.custom.MainTab
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment

/** The home's start-up work: the pending-draft check and popup, the startup popup, the free-storage check. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainUtilsTest : MainScreenTest() {
    @Test
    fun withNoPendingDraftTheDraftPopupsDeleteStartsANewWork() {
        start(1001)
        var checked = false
        MainUtils.checkPendingDraft { assertEquals(null, it); checked = true }
        app.waitUntil { checked }
        val home = waitForScreen<RootScreenFragment>()
        MainUtils.showOpenDraftPopupView(home, PendingDraftResultModel("7", "未完成的相册", ""), {})
        waitForTexts("未完成的相册")
        click(R.id.delete_button)
        waitForScreen<ChooseSongFragment>()
    }

    @Test
    fun theStartupPopupIsTheServersSignInPopup() {
        start(1001)
        val model = BaseMainViewModel(MainTab.Flow)
        MainUtils.requestPopupInfo(model)
        waitForTexts("第1天")
        assertTrue(model.popupRequested)
    }

    @Test
    fun creatingNeedsAHundredMegabytesFree() {
        // The free space of the data partition (here its nearest existing folder); StatFs blocks are 4 KB, 25,600 make 100 MB.
        var data = Environment.getDataDirectory()
        while (!data.exists()) data = data.parentFile!!
        ShadowStatFs.registerStats(data, 100_000, 25_599, 25_599)
        assertFalse(MainUtils.hasEnoughStorage())
        ShadowStatFs.registerStats(data, 100_000, 25_600, 25_600)
        assertTrue(MainUtils.hasEnoughStorage())
    }
}
