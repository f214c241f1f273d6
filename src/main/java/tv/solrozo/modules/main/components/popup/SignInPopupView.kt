/*
 * Shows a non-cancelable dialog with this week's sign-in progress and lets the user submit today's
 * sign-in. initView fills the title, builds a four-column grid of day cards backed by
 * SingInAdapter, and wires the close and submit buttons. Submit calls signInPush, which sends the
 * request on the main scope. On success it updates the shared signInModel in place, marking the
 * first unsigned day and the model's own flag, then refreshes the title, button and grid. The
 * views are held through weak references, and the coroutine skips any view whose reference has
 * been cleared.
 */
package tv.solrozo.modules.main.components.popup

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.extension.BoldTextView
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.LoadingView
import tv.solrozo.modules.main.R
import app.util2.ToastHelper
import tv.solrozo.libraries.utils.onClick

class SignInPopupView(
    private val fragment: RootScreenFragment,
    val signInModel: SingInModel
) : BaseDialog(
    fragment,
    R.layout.main_sign_in_popup_view,
    cancelable = false,
) {
    companion object

    /**
     * Weak references let signInPush reach these views after the request returns without holding
     * them; each use goes through ?.get() and is skipped when cleared.
     */
    private var loadingViewRef: WeakReference<LoadingView>? = null
    private var titleRef: WeakReference<BoldTextView>? = null
    private var recyclerRef: WeakReference<RecyclerView>? = null
    private var submitRef: WeakReference<Button>? = null

    init {
        initView()

        setOnDismissListener { }
    }

    private fun initView() {
        loadingViewRef = WeakReference<LoadingView>(findViewById(R.id.loading_view))
        val titleTextView = findViewById<BoldTextView>(R.id.title_text_view).also {
            titleRef = WeakReference(it)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.sign_in_recycler_view).also {
            recyclerRef = WeakReference(it)
        }
        val submitButton = findViewById<Button>(R.id.submit_button).also {
            submitRef = WeakReference(it)
        }
        val closeImageView = findViewById<AppCompatImageView>(R.id.close_image_view)

        // The count is taken once here and passed to signInPush, so the title after submitting is
        // this value plus one rather than a recount.
        val count = countSignedIn(signInModel)
        val title = SpannableString(
            """
                    本周已签到${count}天
                """.trimIndent()
        ).apply {
            // trimIndent drops the blank first and last lines of the raw string, so index 5 is
            // just past the five-character prefix and length - 1 stops before the final character;
            // for count 3 the text has 7 characters and only the digit at index 5 is coloured.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5543")),
                5,
                length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        titleTextView.text = title

        val gridLayoutManager = GridLayoutManager(fragment.requireContext(), 4)
        recyclerView.layoutManager = gridLayoutManager

        // The last item spans 2 of the 4 columns; with 7 days the rows hold 4 cells, then 1 + 1 +
        // 2, so the final card fills the second row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == signInModel.list.size - 1) 2 else 1
            }
        }

        // Each item gets 5dp above and 4dp on each side, converted to pixels with the application
        // context; the bottom offset stays 0.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.top = DisplayUtils.dpToPx(
                    BaseApplication.instance,
                    5f
                )

                outRect.left = DisplayUtils.dpToPx(
                    BaseApplication.instance,
                    4f
                )

                outRect.right = DisplayUtils.dpToPx(
                    BaseApplication.instance,
                    4f
                )
            }
        })


        recyclerView.adapter = SingInAdapter(fragment, signInModel)

        closeImageView.onClick {
            dismiss()
        }

        // Nothing is sent once the model says today is signed; signInPush sets that flag after a
        // successful push, so later taps do nothing.
        submitButton.onClick {
            if (signInModel.is_sign_in) {
                return@onClick
            }

            signInPush(count)
        }
    }

    fun signInPush(signInCount: Int) {
        // A new MainScope is created per call and runs on the main thread, so the view updates
        // after the suspending request need no thread switch.
        MainScope().launch {
            loadingViewRef?.get()?.startLoading()

            try {
                val callResult = NetworkManager.request(
                    SignInFlowerPushRequest(),
                    EmptyModel::class
                )

                callResult.data

                // The new total is the earlier signed count plus one, e.g. 3 days signed before
                // gives 4 in the title.
                val toDayIndex = signInCount + 1

                val title =
                    SpannableString("""本周已签到${toDayIndex}天""")

                title.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5543")),
                    5,
                    title.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                titleRef?.get()?.text = title

                // Flags the first unsigned day in list order, so the grid shows one more signed
                // card after notifyDataSetChanged.
                markNextItemSigned()

                signInModel.is_sign_in = true

                submitRef?.get()?.text = "今日已签到"
                submitRef?.get()?.backgroundDrawableColor = Color.parseColor("#CCCCCC")
                recyclerRef?.get()?.adapter?.notifyDataSetChanged()
            } catch (e: Throwable) {
                ToastHelper.showError(BaseApplication.instance, e)
            } finally {
                // The loading indicator is stopped after both success and failure.
                loadingViewRef?.get()?.stopLoading()
            }
        }
    }

    private fun markNextItemSigned() {
        for (item in signInModel.list) {
            if (!item.is_sign_in) {
                item.is_sign_in = true
                break
            }
        }
    }

    /**
     * Counts the items whose is_sign_in flag is true; an empty list gives 0.
     */
    fun countSignedIn(signInModel: SingInModel): Int {
        var count = 0
        signInModel.list.forEach { model ->
            if (model.is_sign_in) {
                count++
            }
        }
        return count
    }

}
