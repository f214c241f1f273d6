/*
 * Supplies the pages of a ViewPager2 for choosing online material, where each page is a
 * ChooseMaterialOnlineChildFragment whose tab type travels as JSON arguments through
 * NavigatableFragment.newInstance. AccountManager.hasPrivilege() decides the layout: with
 * privilege the pages are All, Privilege and Selected, and without it they are All and Selected.
 * Each page built here is given the single callback passed to the adapter, so events from any tab
 * reach the same handler. ViewPager2 asks getItemCount for the page count and then calls
 * createFragment for positions from 0 up to that count.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.navigation.NavigatableFragment

/**
 * The fragment passed in hosts the pager, and FragmentStateAdapter manages the pages through it;
 * callback is shared by every page this adapter creates.
 */
class ChooseMaterialOnlinePagerAdapter(
    fragment: Fragment,
    val callback: ChooseMaterialOnlineCallback
) :
    FragmentStateAdapter(fragment) {
    /**
     * Users with privilege get an extra Privilege tab, so there are 3 tabs instead of 2.
     */
    override fun getItemCount(): Int {
        // For example, without privilege this returns 2, so ViewPager2 only requests positions 0
        // and 1.
        return if (AccountManager.hasPrivilege()) 3 else 2
    }

    /**
     * Returns a new fragment on every call and never reuses one, so each page's type and callback
     * come from this method alone.
     */
    override fun createFragment(position: Int): Fragment {
        if (AccountManager.hasPrivilege()) {
            // Privilege is read again here rather than cached, so it must match what
            // getItemCount reported, or positions map to the wrong tab.
            return when (position) {
                // The !! throws if newInstance returns null, and the cast throws if it builds a
                // different fragment type, so a failure shows up at page creation.
                0 -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.All)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        // The callback is set as a property on the instance, not written into the
                        // JSON arguments, so only the arguments object sets the tab type.
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }

                // The Privilege page exists only with privilege, so position 1 here differs from
                // position 1 without it.
                1 -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.Privilege)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }

                // Selected is the last tab when privilege is present.
                2 -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.Selected)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }

                else -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.Selected)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        // Positions past 2, for example 5, also produce a Selected page instead of
                        // throwing.
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }
            }
        } else {
            // Without privilege the order is All, then Selected; Privilege is skipped.
            return when (position) {
                // Position 0 is All in both layouts, so the first tab does not depend on
                // privilege.
                0 -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.All)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }

                // Same Selected tab as position 2 with privilege, shifted left by one.
                1 -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.Selected)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }

                else -> NavigatableFragment
                    .newInstance(
                        ChooseMaterialOnlineChildFragment::class.java,
                        ChooseMaterialOnlineChildArguments(type = ChooseMaterialOnlineChildType.Selected)
                            .toJsonString()
                    )!!
                    .let { it as ChooseMaterialOnlineChildFragment }
                    .apply {
                        // Any position past 1, for example 2, falls back to Selected here as well.
                        this.callback = this@ChooseMaterialOnlinePagerAdapter.callback
                    }
            }
        }
    }
}
