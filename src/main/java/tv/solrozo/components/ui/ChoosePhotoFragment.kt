/*
 * Shows the device's photos in a three-column grid and tells listener which one was tapped. When
 * the view is created, the fragment asks for permission to read images. Once that is granted, it
 * hides permissionBtn and calls loadPhotos, which shows a loader and asks the presenter for the
 * list. The presenter's first callback replaces the adapter's items, and its second callback
 * redraws one cell by index. Each callback checks bindingHolder.isBound first, because results can
 * arrive after the view is gone.
 */
package tv.solrozo.components.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.databinding.ComponentsChoosePhotoFragmentBinding
import tv.solrozo.components.media.IndexedMediaFile
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.utils.Permission

class ChoosePhotoFragment :
    NoneArgumentsScreenFragment<ChoosePhotoViewModel, ChoosePhotoPresenter>() {
    private val bindingHolder = ViewBindingHolder<ComponentsChoosePhotoFragmentBinding>(this)

    var listener: PhotoChooseListener? = null

    public override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComponentsChoosePhotoFragmentBinding.inflate(
            inflater,
            container, false
        )
        bindingHolder.set(binding)

        setTitle("选择照片")

        val activity = requireActivity()
        // Cell size and the gap decoration are computed for 3 columns with 3dp gaps. This count
        // must match the GridLayoutManager span below, or the cells will not fit the screen width.
        val params = GridUtils.getVerticalItemParams(
            activity,
            3,
            DisplayUtils.dpToPx(BaseApplication.instance, 3f).toFloat()
        )
        bindingHolder.binding.mediaList.layoutManager =
            GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.mediaList.adapter = ChoosePhotoAdapter(
            this,
            params.size
        )

        val itemDecoration = params.decoration
        if (itemDecoration != null) {
            bindingHolder.binding.mediaList.addItemDecoration(itemDecoration)
        }
        // When the button is visible, it lets the user ask for the permission again after a
        // refusal.
        bindingHolder.binding.permissionBtn.setOnClickListener {
            this.requestPermission()
        }
        return bindingHolder.binding.root
    }

    /**
     * Runs each time permission comes back granted, and the presenter serves its cached list on
     * repeat calls.
     */
    fun loadPhotos() {
        showLoading()

        presenter.load({ result ->
            this.hideLoading()
            try {
                if (!bindingHolder.isBound) {
                    return@load
                }
                val adapter = bindingHolder.binding.mediaList.adapter as ChoosePhotoAdapter
                // On success the presenter passes a MutableList<MediaFile>. Anything thrown here,
                // a failed cast included, is shown through showError.
                @Suppress("UNCHECKED_CAST")
                adapter.items = result.value as MutableList<MediaFile>
                adapter.notifyDataSetChanged()
            } catch (t: Throwable) {
                this.showError(t)
            }
        }, { result ->
            try {
                // The second callback redraws a single cell, using IndexedMediaFile.index as the
                // adapter position. Any error here is dropped without being shown.
                if (!bindingHolder.isBound) {
                    return@load
                }
                val adapter = bindingHolder.binding.mediaList.adapter as ChoosePhotoAdapter
                val indexed = result.value as IndexedMediaFile
                adapter.notifyItemChanged(indexed.index)
            } catch (_: Throwable) {
                //ignore
            }
        })
    }

    fun onMediaClick(adapter: ChoosePhotoAdapter, mediaFile: MediaFile) {
        // Does nothing when no listener is set.
        listener?.onPhotoChosen(this, mediaFile)
    }

    fun requestPermission() {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, and older versions use
        // READ_EXTERNAL_STORAGE.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                listOf(
                    Permission(Manifest.permission.READ_MEDIA_IMAGES,
                        BaseApplication.instance
                    )
                )
            else
                listOf(
                    Permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        BaseApplication.instance
                    )
                )
        requireScreenActivity().requestPermissions(permissions, true)
        { state ->
            if (this.context == null || !bindingHolder.isBound) {
                // The result can arrive after the fragment is detached or its view is destroyed,
                // and touching the binding at that point would fail.
                return@requestPermissions
            }
            when (state) {
                PermissionState.Granted -> {
                    bindingHolder.bindingOrNull?.permissionBtn?.visibility = View.GONE
                    this.loadPhotos()
                }

                else -> {
                    bindingHolder.bindingOrNull?.permissionBtn?.visibility = View.VISIBLE
                    // Only NotRequest also opens the storage explanation dialog. Every other
                    // refused state just leaves the retry button visible.
                    if (state == PermissionState.NotRequest) {
                        PermissionUtils.showStorageExplainDlg(this)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission is requested each time the view is created, so a recreated view loads the
        // photos again once permission is granted.
        this.requestPermission()
    }
}
