/*
 * Shows a photo page and a video page in one container and switches between them by tab. Tab
 * button clicks and the opening tab all go through the view model's resultLiveData, and its
 * observer calls dispatchTab to do the switch. getPhotoAndVideos asks for media-read permissions.
 * If they are granted, it hides the permission prompt and tells both child pages to load.
 * Otherwise it shows the prompt. The binding is set in onCreateContentView, so that must run
 * before any method here reads it.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.local

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialLocalFragmentBinding

class ChooseMaterialLocalFragment : BaseScreenFragment<ChooseMaterialLocalArguments, ChooseMaterialLocalViewModel, ChooseMaterialLocalPresenter>() {

    private val photoFragmentHolder = FragmentHolder(
        this, R.id.fragment_container, ChooseMaterialLocalPhotoFragment::class.java
    )

    private val videoFragmentHolder = FragmentHolder(
        this, R.id.fragment_container, ChooseMaterialLocalVideoFragment::class.java
    )

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialLocalFragmentBinding>(this)

    fun isBackInterceptEnabled() = false

    fun getPhotoAndVideos() {
        // From API 33 (TIRAMISU), media access is split into separate video and image permissions.
        // Older versions request the single external-storage read permission instead.
        val permissionTypes: List<Permission> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Permission(Manifest.permission.READ_MEDIA_VIDEO, BaseApplication.instance),
                Permission(Manifest.permission.READ_MEDIA_IMAGES, BaseApplication.instance),
            )
        } else {
            listOf(
                Permission(Manifest.permission.READ_EXTERNAL_STORAGE, BaseApplication.instance),
            )
        }
        requireScreenActivity().requestPermissions(
            permissionTypes, false,
        ) {
            // Both branches touch the view binding. The result is therefore dropped if the
            // fragment has no context or the binding is no longer bound, for example when the
            // callback arrives after the view is gone.
            if (context != null && bindingHolder.isBound) {
                when (it) {
                    PermissionState.Granted -> {
                        bindingHolder.binding.permissionContainer.isVisible = false
                        // Both pages load whichever tab is visible, so switching tabs later needs
                        // no second permission round.
                        photoFragmentHolder.fragment.loadMediaFiles()
                        videoFragmentHolder.fragment.loadVideos()
                    }
                    else -> {
                        bindingHolder.binding.permissionContainer.isVisible = true
                        // Every non-granted state leaves the prompt visible. Only NotRequest also
                        // opens the storage explanation dialog.
                        if (it == PermissionState.NotRequest) {
                            PermissionUtils.showStorageExplainDlg(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only from the resultLiveData observer, so each tab change, whether from a click or
     * the initial argument, passes through here.
     */
    private fun dispatchTab(tab: ChooseMaterialLocalTab) {
        when (tab) {
            ChooseMaterialLocalTab.Photo -> showPhotoPage()
            ChooseMaterialLocalTab.Video -> showVideoPage()
        }
    }

    private fun selectPhotoTab() {
        bindingHolder.binding.photoButton.isSelected = true
        bindingHolder.binding.videoButton.isSelected = false
    }

    private fun selectVideoTab() {
        bindingHolder.binding.videoButton.isSelected = true
        bindingHolder.binding.photoButton.isSelected = false
    }

    private fun showPhotoPage() {
        selectPhotoTab()
        // Both pages live in the same container. One is shown and the other hidden in a single
        // transaction, so exactly one is visible after commit, with a short fade.
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
        transaction.show(photoFragmentHolder.fragment)
        transaction.hide(videoFragmentHolder.fragment)
        transaction.commit()
    }

    private fun showVideoPage() {
        selectVideoTab()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
        transaction.show(videoFragmentHolder.fragment)
        transaction.hide(photoFragmentHolder.fragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        bindingHolder.set(SolrozoCreateChooseMaterialLocalFragmentBinding.inflate(inflater, container, false))

        // The click doesn't switch pages directly. It posts the tab, and the observer below does
        // the switch.
        bindingHolder.binding.photoButton.setOnClickListener {
            getViewModel().resultLiveData.postValue(ChooseMaterialLocalTab.Photo)
        }

        bindingHolder.binding.videoButton.setOnClickListener {
            getViewModel().resultLiveData.postValue(ChooseMaterialLocalTab.Video)
        }

        bindingHolder.binding.permissionBtn.setOnClickListener {
            getPhotoAndVideos()
        }

        // The value is cast to ChooseMaterialLocalTab. Anything else posted to this LiveData would
        // throw a ClassCastException here.
        getViewModel().resultLiveData.observe(viewLifecycleOwner) {
            dispatchTab(it as ChooseMaterialLocalTab)
        }

        // Posts the argument tab, Video by default, so the first page follows the arguments.
        // postValue delivers later on the main thread, and the observer registered above then
        // receives it.
        getViewModel().resultLiveData.postValue(getViewModel().arguments.tab)

        return bindingHolder.binding.root
    }
}
