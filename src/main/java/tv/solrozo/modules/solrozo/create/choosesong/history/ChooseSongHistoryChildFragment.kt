/*
 * Shows one tab of the choose-song history: a vertical list of past entries for the song type in
 * its arguments, with a button that clears that type's history. The list is filled from the
 * matching collection in MVChooseSongHistory.getData(), and row callbacks pass the chosen audio to
 * the presenter to start an MV or karaoke. While started, the fragment is subscribed to EventBus.
 * History-change events for its own type refresh the list, and BaseUtils events ask the presenter
 * to try starting an MV from a karaoke record file.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseUtils
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.create.choosesong.utils.ChooseSongAdapter
import tv.solrozo.modules.solrozo.create.choosesong.utils.CourseUtils
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongTypeHolder
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongHistoryChildFragmentBinding

class ChooseSongHistoryChildFragment : BaseScreenFragment<ChooseSongHistoryChildArguments, ChooseSongHistoryChildViewModel, ChooseSongHistoryChildPresenter>() {
    /**
     * Holds the inflated binding, which is only usable after set is called in onCreateContentView;
     * this is why the event handler checks isBound before touching views.
     */
    private val viewBinding = ViewBindingHolder<SolrozoCreateMvChooseSongHistoryChildFragmentBinding>(this)

    override fun isCacheable(): Boolean {
        return false
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.viewBinding.set(
            SolrozoCreateMvChooseSongHistoryChildFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        this.viewBinding.binding.historyListView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val songType = this.getViewModel().arguments.songType
        // Picks the history collection by type: Essay, Poetry and CopyWriting each have their own,
        // and every other type falls back to songHistory.
        val songHistory = when (songType) {
            MVOnlineSongType.Essay -> MVChooseSongHistory.getData().essayHistory
            MVOnlineSongType.Poetry -> MVChooseSongHistory.getData().poetryHistory
            MVOnlineSongType.CopyWriting -> MVChooseSongHistory.getData().copyWritingHistory
            else -> MVChooseSongHistory.getData().songHistory
        }

        // The first two callbacks receive the row's audio and forward it to the presenter, while
        // the third takes no argument and opens the course link.
        this.viewBinding.binding.historyListView.adapter = ChooseSongAdapter(
            this,
            songHistory,
            { audio -> presenter.startMV(audio) },
            { audio -> presenter.startKaraoke(audio) },
            {
                CourseUtils.openKgLinkCourse(this)
            }
        )
        this.viewBinding.binding.clearButton.setOnClickListener {
            // Clearing is posted to the main looper, so it runs as a later main-thread message
            // rather than inside the click callback, and it reads the type from the arguments at
            // that time.
            Handler(Looper.getMainLooper()).post {
                val songType = this.getViewModel().arguments.songType
                MVChooseSongHistory.getData().clearHistory(
                    songType
                )
            }
        }
        return this.viewBinding.binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onHistoryChanged(event: OnlineSongTypeHolder) {
        // Refreshes only when the view exists and the event names this tab's type, so a change to
        // poetry history leaves an essay tab untouched.
        if (this.viewBinding.isBound &&
            event.songType == this.getViewModel().arguments.songType
        ) {
            if (this.viewBinding.binding.historyListView.adapter != null) {
                this.viewBinding.binding.historyListView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainActivityResumeEvent(event: BaseUtils) {
        this.presenter.tryStartMVWithKaraokeRecordFile()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and unsubscribing in onStop keeps registration balanced, and
        // events posted while the fragment is stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
