package tv.solrozo.modules.main.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.screen.DefaultNoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.databinding.MainChatFragmentBinding

/**
 * The chat tab of the main screen: notifications and KTV friends in a pager under a tab bar.
 */
class ChatFragment : DefaultNoneArgumentsScreenFragment<ChatPresenter>() {
    private val bindingHolder = ViewBindingHolder<MainChatFragmentBinding>(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainChatFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        binding.chatViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGES.size

            override fun createFragment(position: Int): Fragment =
                NavigatableFragment.newInstance(PAGES[position], null)!!
        }
        binding.chatViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                bindingHolder.binding.chatTabbar.setTabIndex(position + positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Clearing only applies to the notification page.
                bindingHolder.binding.messageClear.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
        binding.chatTabbar.tabs.forEachIndexed { index, button ->
            button.setOnClickListener {
                bindingHolder.binding.chatViewPager.setCurrentItem(index, true)
            }
        }
        binding.messageClear.setOnClickListener {
            EventBus.getDefault().post(ClearNotificationEvent())
        }
        return binding.root
    }

    companion object {
        private val PAGES = listOf(NotificationListFragment::class.java, MessageListFragment::class.java)
    }
}
