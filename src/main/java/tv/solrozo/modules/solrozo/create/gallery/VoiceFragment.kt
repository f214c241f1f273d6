/*
 * Shows a list of voices that the user can preview and then choose as the singer for the MV draft.
 * onCreateContentView attaches the adapter, observes the view model's voice list, render song and
 * rendering flag, and only then asks the presenter for the list. Play taps toggle one selected row
 * and its preview audio. Use taps record the voice in the view model and draft, then return to
 * MVPreviewFragment. usedSingerId and isInCreate together decide which row the adapter marks as
 * used.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import com.lxj.xpopup.XPopup
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryVoiceFragmentBinding
import tv.solrozo.libraries.utils.onClick

class VoiceFragment : BaseScreenFragment<VoiceArguments, VoiceViewModel, VoicePresenter>() {

    private val bindingHolder = ViewBindingHolder<SolrozoGalleryVoiceFragmentBinding>(this)

    override fun isFullscreen(): Boolean {
        return true;
    }

    /**
     * The adapter passes each row's singer id to the lambda, which casts it to String and returns
     * whether that row is marked as used. The child click listeners route taps on R.id.ivPlay and
     * R.id.btUse by view id.
     */
    private val voiceAdapter = VoiceAdapter { itemUsed(it as String) }.apply {
        addOnItemChildClickListener(R.id.ivPlay, this@VoiceFragment::onPlayClick)
        addOnItemChildClickListener(R.id.btUse, this@VoiceFragment::onUseClick)
    }

    /**
     * True only in create mode and when the row's singer matches viewModel.usedSingerId, which is set
     * on use.
     */
    private fun itemUsed(singerId: String): Boolean {
        return getViewModel().isInCreate && singerId == getViewModel().usedSingerId
    }

    /**
     * In create mode the rows are redrawn first, so the in-use marker follows usedSingerId before the
     * gallery starts.
     */
    private fun renderSong(renderSong: RenderSong) {
        if (getViewModel().isInCreate) {
            voiceAdapter.notifyDataSetChanged()
        }
        presenter.startGallery(renderSong)
    }

    private fun onItemPlay(item: VoiceItem, position: Int) {
        // The player is stopped on every tap. Tapping a different row starts its audio and selects
        // it. Tapping the selected row again clears the selection to -1 without replaying. For
        // example, with row 2 selected, tapping 2 gives -1, and tapping 3 plays row 3 and selects
        // it.
        presenter.stopPlayer()
        if (position != voiceAdapter.selectedPosition) {
            presenter.playUrl(item.play_url);
            voiceAdapter.selectedPosition = position
        } else {
            voiceAdapter.selectedPosition = -1
        }
        voiceAdapter.notifyDataSetChanged()
    }

    private fun onItemUse(item: VoiceItem) {
        getViewModel().selectedVoice = item
        // usedSingerId drives itemUsed, so the redraw below marks this row as used.
        getViewModel().usedSingerId = item.singer_id
        voiceAdapter.notifyDataSetChanged()
        // The chosen voice is written into the draft's userConfig before this screen is popped.
        getViewModel().mvDraftScopedData.draft.userConfig.singer = item
        screenNavigator?.popTo(MVPreviewFragment::class.java)
        EventBus.getDefault().post(GalleryPlaceholder())
        StatUtils.logEvent("gallery_select_singer", mapOf("name" to item.name))
    }

    private fun onPlayClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If getItem gives null, the handler returns and the tap is ignored.
        val item = adapter.getItem(position) as VoiceItem? ?: return
        onItemPlay(item, position)
    }

    private fun onUseClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as VoiceItem? ?: return
        onItemUse(item)
    }

    private fun onBackClick(view: View) {
        screenNavigator?.pop()
    }

    private var musicDialog: MusicDialog? = null

    fun getStatusBarColor(): Int? {
        return Color.parseColor("#0D0D13")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the dialog here keeps a dialog opened from renderingLiveData from staying on
        // screen after the view is gone.
        musicDialog?.dismiss()
        musicDialog = null
    }

    fun isAutoNavigate(): Boolean {
        return true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SolrozoGalleryVoiceFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        binding.ivBack.onClick(action = this::onBackClick)

        binding.rvVoice.adapter = voiceAdapter
        // The list is cast without a check to List<VoiceItem>, and a null value is passed straight
        // to submitList.
        getViewModel().voiceListLiveData.observe(viewLifecycleOwner) { list ->
            @Suppress("UNCHECKED_CAST")
            voiceAdapter.submitList(list as List<VoiceItem>?)
        }
        getViewModel().renderSongLiveData.observe(viewLifecycleOwner) { song ->
            if (song != null) {
                renderSong(song as RenderSong)
                // Clear the value so the same song is handled only once
                getViewModel().renderSongLiveData.postValue(null);
            }
        }
        getViewModel().renderingLiveData.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                // Touch outside and back press cannot close this dialog. The code here dismisses
                // it when renderingLiveData changes to anything but true. If show() does not
                // return a MusicDialog, musicDialog stays null.
                musicDialog = XPopup.Builder(context).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasShadowBg(false).isDestroyOnDismiss(true)
                    .asCustom(MusicDialog(this, DialogPage.Render))
                    .show() as? MusicDialog
            } else {
                musicDialog?.dismiss()
                musicDialog = null
            }
        }
        // The observers are registered before this request, so a list posted to voiceListLiveData
        // reaches the adapter.
        presenter.getVoiceList()
        return binding.root
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }
}
