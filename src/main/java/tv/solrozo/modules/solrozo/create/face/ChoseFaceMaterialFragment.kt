/*
 * Full-screen screen that shows face material categories as ViewPager2 pages, with matching tabs
 * and a back button. The pager adapter and the tab titles read the categories from the view
 * model's LiveData each time they are called. An observer tells the adapter to refresh when the
 * presenter posts a list. Until then there are zero pages.
 */
package tv.solrozo.modules.solrozo.create.face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseFaceMaterialBinding

class ChoseFaceMaterialFragment : BaseScreenFragment<ChoseFaceMaterialArguments, ChoseFaceMaterialViewModel, ChoseFaceMaterialPresenter>() {
    override fun isFullscreen(): Boolean {
        return true
    }

    fun hidesBottomNavigation(): Boolean {
        return true
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseFaceMaterialBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here before any of the later lines read bindingHolder.binding.
        bindingHolder.set(SolrozoCreateChooseFaceMaterialBinding.inflate(layoutInflater, container, false))
        this.bindingHolder.binding.ivBack.setOnClickListener {
            this.screenNavigator?.pop()
        }
        this.bindingHolder.binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // If the categories are missing or the entry has a null id, the page is given
                // category id 0. For example, a position past the loaded list falls back to 0.
                val id = this@ChoseFaceMaterialFragment.getViewModel().categories.value?.get(position)?.id ?: 0
                val fragment = NavigatableFragment.newInstance(
                    FaceMaterialItemFragment::class.java,
                    FaceMaterialItemArguments(id).toJsonString()
                )
                // If newInstance returns null, a blank Fragment fills the page so the pager still
                // gets a fragment.
                return fragment ?: Fragment()
            }
            override fun getItemCount(): Int {
                return getViewModel().categories.value?.size ?: 0
            }
        }

        // With the mediator attached, the tab strip rebuilds from the adapter when its data
        // changes, so the tabs follow category updates.
        val tabLayoutMediator = TabLayoutMediator(this.bindingHolder.binding.tabLayout, this.bindingHolder.binding.viewPager) { tab, position ->
            tab.text = getViewModel().categories.value?.get(position)?.name
        }
        tabLayoutMediator.attach()

        // notifyDataSetChanged recreates the pages and tabs from the new list. Without it the
        // pager would keep its first count of zero.
        getViewModel().categories.observe(viewLifecycleOwner) {
            bindingHolder.binding.viewPager.adapter?.notifyDataSetChanged()
        }

        // The request is started after the observer is registered, although LiveData would also
        // deliver a value posted earlier.
        presenter.getMaterialType()

        return bindingHolder.binding.root
    }


}
