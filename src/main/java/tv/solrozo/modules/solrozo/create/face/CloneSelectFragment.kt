/*
 * Lets the user pick up to one face of gender 0 (the man slot) and one of gender 1 (the female
 * slot) from a list of cloned faces, then confirm the pair. The two choices live in fields that
 * are mirrored in preview images, delete buttons and the confirm button's enabled state. The
 * adapter keeps its own set of selected ids, so every slot change also clears the old id there.
 * The list arrives through the view model's LiveData, and presenter.getFaceList() requests it when
 * the view is created and again on each FaceCloneEvent. Confirming either passes both ids to a
 * listener or opens a follow-up screen, and this screen pops itself when it is shown again
 * afterwards.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.components.utils.getRequestManager
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCloneSelectFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.libraries.utils.setRoundedCorners

class CloneSelectFragment : BaseScreenFragment<CloneSelectArguments, CloneSelectViewModel, CloneSelectPresenter>() {
    /**
     * 0 is the fully transparent color int.
     */
    override fun getBackgroundColorOverride(): Int? = 0

    override fun isPopGestureEnabled(): Boolean = true

    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateCloneSelectFragmentBinding>(this)
    private lateinit var faceAdapter: FaceAdapter

    // Id of a newly cloned face, selected automatically once the list has been reloaded
    private var pendingFaceId: Int? = null
    private var selectedMan: FaceInfo? = null
    private var selectedFemale: FaceInfo? = null

    private var confirmListener: ((Int?, Int?) -> Unit)? = null

    fun setOnConfirmListener(listener: ((Int?, Int?) -> Unit)?) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, not just while the view exists, so a
        // clone event can arrive while no view is attached; the handler then only stores the id
        // and requests a reload.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceCloneEvent(event: FaceCloneEvent) {
        // The LiveData observer in onCreateContentView reads and clears this id once the face
        // appears in the reloaded list.
        pendingFaceId = event.faceId
        presenter.getFaceList()
    }

    // Set when the work chooser or the scene screen is opened from here
    private var childOpened = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The flag is reset before popping, so returning from a child screen pops this screen only
        // once.
        if (!hidden && childOpened) {
            childOpened = false
            screenNavigator?.pop()
        }
    }

    fun onBackClicked(view: View) {
        screenNavigator?.pop()
    }

    fun onManDeleteClicked(view: View) {
        val man = selectedMan
        if (man != null) {
            faceAdapter.removeSelected(man.id)
            faceAdapter.notifyDataSetChanged()
        }
        selectedMan = null
        viewBindingHolder.binding.imageMan.setImageDrawable(null)
        viewBindingHolder.binding.deleteMan.visibility = View.GONE
        // Confirm stays usable only while the other slot is filled; for example, deleting the man
        // with a female still chosen leaves it enabled.
        viewBindingHolder.binding.confirmButton.isEnabled = selectedFemale != null
    }

    fun onFemaleDeleteClicked(view: View) {
        val female = selectedFemale
        if (female != null) {
            faceAdapter.removeSelected(female.id)
            faceAdapter.notifyDataSetChanged()
        }
        selectedFemale = null
        viewBindingHolder.binding.imageFemale.setImageDrawable(null)
        viewBindingHolder.binding.deleteFemale.visibility = View.GONE
        viewBindingHolder.binding.confirmButton.isEnabled = selectedMan != null
    }

    fun onCreateClicked(view: View) {
        screenNavigator?.openWithArguments(CreateCloneFragment::class.java)
        StatUtils.logEvent("face_swap_clone")
    }

    fun onConfirmClicked(view: View) {
        // In material mode the ids go to the listener with the female first, then the man; either
        // may be null when only one slot is filled.
        if (getViewModel().arguments.isMaterial) {
            confirmListener?.invoke(selectedFemale?.id, selectedMan?.id)
        } else {
            childOpened = true
            // Without a work id the user first chooses a work; with one, the scene screen opens
            // directly for that work, with a null fourth argument.
            if (getViewModel().arguments.workId == null) {
                screenNavigator?.openWithArguments(ChoseFaceWorkFragment::class.java, ChoseFaceWorkArguments(selectedFemale?.id, selectedMan?.id))
            } else {
                screenNavigator?.openWithArguments(FaceWorkScenesFragment::class.java, FaceWorkScenesArguments(
                    getViewModel().arguments.workId!!, selectedFemale?.id, selectedMan?.id, null
                ))
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = SolrozoCreateCloneSelectFragmentBinding.inflate(LayoutInflater.from(context))
        viewBindingHolder.set(viewBinding)
        viewBinding.layoutContent.run {
            val radius = DisplayUtils.dpToPx(requireContext(), 15f)
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The rectangle reaches one radius below the view, so after clipping only the
                    // top corners look rounded; with a 45 px radius on a 600 px tall view, the
                    // outline spans 0 to 645.
                    outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
                }
            }
            clipToOutline = true
        }
        // A tap on the area outside the content acts like back.
        viewBinding.outClickView.setOnClickListener(::onBackClicked)
        viewBinding.deleteMan.setOnClickListener(::onManDeleteClicked)
        viewBinding.deleteFemale.setOnClickListener(::onFemaleDeleteClicked)
        viewBinding.createButton.run {
            setRoundedCorners(this, DisplayUtils.dpToPx(requireContext(), 25f))
            this.onClick(action = ::onCreateClicked)
        }
        faceAdapter = FaceAdapter(object : FaceActionListener {
            override fun onFaceSelected(faceInfo: FaceInfo) {
                // Gender 0 fills the man slot and 1 the female slot; any other value changes
                // neither slot but still enables confirm.
                when (faceInfo.gender) {
                    0 -> {
                        // Picking the face already in the slot returns before anything changes.
                        if (faceInfo.id == selectedMan?.id) return
                        // The previous face's mark is cleared so each gender keeps at most one
                        // marked face in the adapter.
                        selectedMan?.apply {
                            faceAdapter.removeSelected(id)
                            faceAdapter.notifyDataSetChanged()
                        }
                        selectedMan = faceInfo
                        getRequestManager().load(faceInfo.icon).into(viewBindingHolder.binding.imageMan)
                        viewBindingHolder.binding.deleteMan.visibility = View.VISIBLE
                    }
                    1 -> {
                        if (faceInfo.id == selectedFemale?.id) return
                        selectedFemale?.apply {
                            faceAdapter.removeSelected(id)
                            faceAdapter.notifyDataSetChanged()
                        }
                        selectedFemale = faceInfo
                        getRequestManager().load(faceInfo.icon).into(viewBindingHolder.binding.imageFemale)
                        viewBindingHolder.binding.deleteFemale.visibility = View.VISIBLE
                    }
                }
                viewBindingHolder.binding.confirmButton.isEnabled = true
            }

            override fun onFaceRemoved(faceInfo: FaceInfo) {
                lifecycleScope.launch {
                    // The list is changed locally only when the delete call returns true, and the
                    // call runs inside lifecycleScope.
                    if (presenter.deleteFaceClone(faceInfo)) {
                        faceAdapter.items.remove(faceInfo)
                        faceAdapter.removeSelected(faceInfo.id)
                        faceAdapter.notifyDataSetChanged()
                        if (faceInfo.id == selectedFemale?.id) {
                            // Clicking the delete button reuses the slot-clearing handler, which
                            // also updates the confirm button.
                            viewBindingHolder.binding.deleteFemale.performClick()
                        } else if (faceInfo.id == selectedMan?.id) {
                            viewBindingHolder.binding.deleteMan.performClick()
                        }
                    }
                }
            }
        })
        viewBinding.rvClone.adapter = faceAdapter

        viewBinding.confirmButton.run {
            this.onClick(action = ::onConfirmClicked)
        }

        getViewModel().getFaces().observe(viewLifecycleOwner) {
            if (it != null) {
                val faceId = pendingFaceId
                // The newly cloned face is looked up by id in the reloaded list.
                val faceInfo = if (faceId != null) it.firstOrNull { item -> item.id == faceId } else null
                val autoSelected = if (faceInfo != null) {
                    // It is auto-selected only when it is the only face of its gender; for
                    // example, a new gender 1 face next to two older gender 1 faces is not
                    // selected.
                    it.count { item -> item.gender == faceInfo.gender } == 1
                } else {
                    false
                }
                if (faceInfo != null) {
                    // If the face is not in this list yet, the id is kept and tried again on a
                    // later reload.
                    pendingFaceId = null
                }
                faceAdapter.items.clear()
                faceAdapter.items.addAll(it)
                faceAdapter.notifyDataSetChanged()
                if (autoSelected && faceInfo != null) {
                    // Selection runs after the items are replaced, so the face is present in the
                    // adapter when it is marked.
                    faceAdapter.select(faceInfo)
                }
            }
        }
        // Initial load; the observer registered above receives the result.
        presenter.getFaceList()

        return viewBindingHolder.binding.root
    }
}
