/*
 * Shows a dialog that pages share targets four at a time in a ViewPager2, with one bar indicator
 * per page beneath it. The init block builds a fixed list of scenes and passes it to the adapter,
 * along with a callback that closes the dialog and then forwards the chosen scene. It then creates
 * the indicators and recolours them on each page change. The page count computed here must equal
 * the adapter's getItemCount, because indicators are matched to pages by index.
 */
package tv.solrozo.components.ui.video.player

import android.graphics.Color
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.utils.DisplayUtils

class ShareToAllScenesPopupView(
    fragment: RootScreenFragment,
    onShareSceneClicked: (ShareScene) -> Unit
) : BaseDialog(fragment, R.layout.components_share_to_all_scenes_popup_view, autoDismiss = true) {

    init {
        val viewPager = findViewById<ViewPager2>(R.id.share_view_pager)!!
        val indicatorContainer = findViewById<LinearLayout>(R.id.share_indicator_container)!!
        val shareScenes = listOf(
            ShareSceneData(R.drawable.components_share_douyin_icon, "抖音", ShareScene.DouYin),
            ShareSceneData(R.drawable.components_share_kuaishou_icon, "快手", ShareScene.Kuaishou),
            ShareSceneData(R.drawable.components_share_wechat_icon, "微信", ShareScene.Session),
            ShareSceneData(R.drawable.components_share_timeline_icon, "朋友圈", ShareScene.Timeline)
        )
        // dismiss() runs before the caller's callback, so the callback fires after the dialog has
        // been asked to close.
        val viewPagerAdapter =
            ShareToAllScenesViewPagerAdapter(
                shareScenes
            ) { shareScene ->
                dismiss()
                onShareSceneClicked.invoke(shareScene)
            }

        viewPager.adapter = viewPagerAdapter
        // Ceiling division by four items per page: the four scenes give (4+3)/4 = 1 page, and five
        // would give 2.
        val pageCount = (shareScenes.size + 3) / 4
        addIndicators(pageCount, indicatorContainer)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position equals the indicator child index because addIndicators adds exactly one
            // child per page, in order.
            override fun onPageSelected(position: Int) {
                // Highlight the indicator of the current page
                for (index in 0 until indicatorContainer.childCount) {
                    // The selected page gets the darker alpha (0x99) and every other page gets the
                    // lighter one (0x33), which is also the starting colour set in addIndicators.
                    indicatorContainer.getChildAt(index).setBackgroundColor(
                        Color.parseColor(if (index == position) "#99000000" else "#33000000")
                    )
                }
            }
        })
    }

    fun addIndicators(pageCount: Int, indicatorContainer: LinearLayout) {
        // Clearing first keeps the child count equal to pageCount if this is called again.
        indicatorContainer.removeAllViews()
        repeat(pageCount) {
            val indicator = Container(indicatorContainer.context).apply {
                // A 2dp radius on a bar 4dp tall rounds both ends fully.
                cornerRadius = DisplayUtils.dpToPx(indicatorContainer.context, 2f).toFloat()
                setBackgroundColor(Color.parseColor("#33000000"))
            }
            val layoutParams = LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(indicatorContainer.context, 10f),
                DisplayUtils.dpToPx(indicatorContainer.context, 4f)
            ).apply {
                marginStart = DisplayUtils.dpToPx(indicatorContainer.context, 2f)
                marginEnd = DisplayUtils.dpToPx(indicatorContainer.context, 2f)
            }
            indicatorContainer.addView(indicator, layoutParams)
        }
    }
}
