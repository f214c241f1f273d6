package tv.solrozo.base.screen

import android.os.Bundle
import tv.solrozo.base.BaseActivity
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.navigation.Navigator

/**
 * An activity that hosts a stack of screens: it inflates its layout, puts the root fragment into
 * the fragment container and, while resumed, is the navigator ScreenRouter opens screens on.
 */
abstract class ScreenActivity : BaseActivity(), Navigator.Listener {

    abstract fun getLayoutResId(): Int

    abstract fun getFragmentContainerId(): Int

    open fun getVideoContainerId(): Int = 0

    open fun createRootFragment(): RootScreenFragment? = null

    private lateinit var screenNavigator: ScreenNavigator

    fun navigator(): ScreenNavigator = screenNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        screenNavigator = ScreenNavigator(supportFragmentManager, lifecycle, getFragmentContainerId(), this)
        ScreenRouter.navigator = screenNavigator
        createRootFragment()?.let { screenNavigator.open(it, false) }
    }

    override fun onResume() {
        super.onResume()
        ScreenRouter.navigator = screenNavigator
    }

    override fun onDestroy() {
        if (ScreenRouter.navigator === screenNavigator) {
            ScreenRouter.navigator = null
        }
        super.onDestroy()
    }

    override fun onTopFragmentChanged(navigator: Navigator, fragment: NavigatableFragment?) {
    }

    fun applyOrientation(orientation: Int) {
        if (requestedOrientation != orientation) {
            requestedOrientation = orientation
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The top screen handles back itself: it pops, or finishes this activity when it is the root.
        val top = screenNavigator.topFragment()
        if (top == null) {
            super.onBackPressed()
        } else {
            top.isFullScreen()
        }
    }
}
