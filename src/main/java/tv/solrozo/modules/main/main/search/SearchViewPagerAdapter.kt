/*
 * Supplies a fixed three-page search pager: two video result tabs and one user result tab, each
 * built through NavigatableFragment with its arguments serialized to JSON.
 */
package tv.solrozo.modules.main.main.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.libraries.navigation.NavigatableFragment

class SearchViewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    private val fragment = fragment
    /**
     * Starts at the second page and is only stored and returned here; createFragment does not
     * depend on it.
     */
    private var pageIndex = 1

    fun getPageIndex(): Int {
        return this.pageIndex
    }

    fun setPageIndex(index: Int) {
        this.pageIndex = index
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Each video tab names a different scope class, so the two tabs keep separate
                // SearchWorkScopedData and do not share queries or results. searchType picks the
                // kind of results that scope searches for.
                NavigatableFragment.newInstance(SearchVideoResultFragment::class.java,
                    SearchVideoResultArguments(
                        scopeClass = SearchBaseFragment::class.qualifiedName!!,
                        searchType = "tuttimv"
                    ).toJsonString()
                )!!
            }

            1 -> {
                NavigatableFragment.newInstance(SearchVideoResultFragment::class.java,
                    SearchVideoResultArguments(
                        scopeClass = SearchListBase::class.qualifiedName!!,
                        searchType = "work"
                    ).toJsonString()
                )!!
            }

            else -> {
                NavigatableFragment.newInstance(SearchUserResultFragment::class.java)!!
            }
        }
    }
}
