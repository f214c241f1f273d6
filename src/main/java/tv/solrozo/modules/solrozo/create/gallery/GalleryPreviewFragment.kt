/*
 * Full-screen screen that shows the materials of a shared selection one at a time: photos are
 * loaded into an image view and videos play on a loop in a player view. Tapping an item in the
 * adapter makes it the selected material, shows it, and updates the "n/total" title and the toggle
 * icon. The toggle adds or removes that material in the view model's chooseGalleryMaterialData,
 * which the presenter takes from the choosing screen, so every change acts on that shared object.
 * The player is built with the view, paused in onStop, resumed or reloaded in onStart, and
 * destroyed in onDestroyView.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryPreviewFragmentBinding
import tv.solrozo.libraries.utils.onClick

class GalleryPreviewFragment: BaseScreenFragment<GalleryPreviewArguments, GalleryPreviewViewModel, GalleryPreviewPresenter>() {
    private var playerView: ExoPlayerView? = null
    private val binding = ViewBindingHolder<SolrozoGalleryPreviewFragmentBinding>(this)
    private val previewAdapter = PreviewAdapter()
    /**
     * Kept on the fragment rather than the view, so a rebuilt view reopens on the same material
     * and its list position.
     */
    private var selectedMaterial: Material? = null

    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying and nulling the player makes onStart, onStop and playVideo skip playback
        // until initPlayerView builds a new one.
        playerView?.destroy()
        playerView = null
    }

    override fun onStart() {
        super.onStart()
        if (playerView == null) {
            return
        }
        val selectedMaterial = this.selectedMaterial
        if (selectedMaterial == null) {
            return
        }
        // Only video needs its playback restored; photos stay as loaded.
        if (selectedMaterial.type != MaterialType.Video) {
            return
        }
        // A released player has no media left, so the video is loaded again from the remembered
        // uri instead of resumed.
        if (playerView!!.isReleased()) {
            val uri = this.selectedMaterial?.uri
            if (uri != null) {
                playVideo(uri)
            }
        }
        else {
            playerView!!.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (playerView == null) {
            return
        }
        playerView!!.pause()
    }

    override fun isInsetsHandled(): Boolean {
        return false
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.set(SolrozoGalleryPreviewFragmentBinding.inflate(layoutInflater, container, false))
        binding.binding.ivBack.onClick { onBackClick(it) }
        initPlayerView()

        // selectedMaterial is set before showMaterial and updateSelectToggle because both read it;
        // tapping the third of five items sets the title to "3/5".
        previewAdapter.setOnItemClickListener { adapter, view, position ->
            val material = adapter.getItem(position) ?: return@setOnItemClickListener
            selectedMaterial = material
            previewAdapter.setSelectedMaterial(material)
            showMaterial(material)
            binding.binding.tvTitle.text = "${position + 1}/${previewAdapter.itemCount}"
            updateSelectToggle()
        }
        binding.binding.recyclerView.adapter = previewAdapter
        binding.binding.selectedToggleButton.onClick {
            val material = selectedMaterial
            if (material != null) {
                val data = getViewModel().chooseGalleryMaterialData
                // Membership is checked by uri, so tapping the toggle again on the same material
                // removes what the previous tap added.
                if (data.hasMaterial(material.uri)) {
                    data.removeMaterial(material.uri)
                }
                else {
                    data.addMaterial(material)
                }
            }
            updateSelectToggle()
        }
        binding.binding.btnNext.onClick {
            val data = getViewModel().chooseGalleryMaterialData
            // With nothing selected, a toast is shown and the screen stays open.
            if (data.materials.isEmpty()) {
                showToast("请选择照片或视频")
            }
            else {
                putResultData(PreviewResult(true))
                screenNavigator?.pop()
            }
        }
        // toList takes a copy, so the list and its count keep every material present when the view
        // was built, even after the toggle removes some from the selection.
        val data = getViewModel().chooseGalleryMaterialData.materials.toList()
        if (data.isNotEmpty()) {
            var position = 0
            if (selectedMaterial != null) {
                // indexOf gives -1 if the remembered material is no longer in the selection;
                // clamping to 0 makes the title read "1/n".
                position = data.indexOf(selectedMaterial).coerceAtLeast(0)
            }
            else {
                selectedMaterial = data.firstOrNull()
            }
            previewAdapter.submitList(data)
            // Not null here: it was either already set or just taken from a list known to be
            // non-empty.
            previewAdapter.setSelectedMaterial(selectedMaterial!!)
            binding.binding.tvTitle.text = "${position + 1}/${data.size}"
        }
        // An empty selection leaves the preview blank and the toggle icon unset.
        val material = selectedMaterial
        if (material != null) {
            showMaterial(material)
            updateSelectToggle()
        }
        return binding.binding.root
    }

    private fun onBackClick(view: View) {
        screenNavigator?.pop()
    }

    private fun onFrameClick(view: View) {

    }

    /**
     * Shows one icon when the selected material's uri is in the selection and another when it is
     * not; does nothing with no selection.
     */
    private fun updateSelectToggle() {
        val material = selectedMaterial ?: return
        val data = getViewModel().chooseGalleryMaterialData
        if (data.hasMaterial(material.uri)) {
            binding.binding.selectedToggleButton.setCompoundDrawablesWithIntrinsicBounds(
                context?.resources?.getDrawable(R.drawable.icon_gallery_preview_select),
                null, null, null
            )
        }
        else {
            binding.binding.selectedToggleButton.setCompoundDrawablesWithIntrinsicBounds(
                context?.resources?.getDrawable(R.drawable.solrozo_gallery_material_normal),
                null, null, null
            )
        }
    }

    /**
     * The player fills the frame's width, sizes its height to its content, and is centred
     * vertically; all its callbacks are left empty.
     */
    private fun initPlayerView() {
        val context = requireContext()
        playerView = ExoPlayerView(context)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        binding.binding.frameLayout.addView(playerView!!, lp)
        binding.binding.frameLayout.setOnClickListener {
            onFrameClick(it)
        }
        playerView!!.setCallback(object : VideoPlayer.PlayerCallback {
            override fun onBuffering(playerView: VideoPlayer) {

            }

            override fun onReady(playerView: VideoPlayer) {

            }

            override fun onProgress(
                playerView: VideoPlayer,
                currentTime: Double,
                duration: Int
            ) {

            }

            override fun onError(playerView: VideoPlayer) {
                super.onError(playerView)
            }

            override fun onVideoSizeChanged(
                playerView: VideoPlayer,
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int
            ) {

            }

            override fun onStarted(playerView: VideoPlayer) {

            }

            override fun onPaused(playerView: VideoPlayer) {

            }

            override fun onStopped(playerView: VideoPlayer) {

            }

            override fun onResumed(playerView: VideoPlayer) {

            }

        })
    }

    /**
     * Stopping first keeps a previous video from playing behind a newly shown photo.
     */
    private fun showMaterial(file: Material) {
        playerView?.stop()
        if (file.type == MaterialType.Photo) {
            this.getRequestManager()
                .load(file.uri)
                .into(binding.binding.imagePreview)
            playerView?.visibility = View.GONE
            binding.binding.imagePreview.visibility = View.VISIBLE
        } else {
            playVideo(file.uri)
            playerView?.visibility = View.VISIBLE
            binding.binding.imagePreview.visibility = View.GONE
        }
    }

    /**
     * Playback is set to repeat and seek to 0, so each shown video starts from its beginning and
     * loops.
     */
    private fun playVideo(playUri: Uri) {
        if (playerView == null) {
            return
        }
        val context = requireContext()
        playerView?.load(context, playUri, false)
        playerView?.setRepeat(true)
        playerView?.seek(0.0)
    }
}
