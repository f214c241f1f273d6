/*
 * Shows a root screen chosen by intent extras: a fragment class and a string of arguments, stored
 * before the base onCreate runs.
 */
package tv.solrozo

import android.os.Bundle
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.navigation.NavigatableFragment

class DefaultScreenActivity : BaseAppActivity() {

  private var arguments: String? = null

  private var rootFragmentClass: Class<*>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    arguments = intent.extras?.getString("DefaultScreenActivityArguments")
    // A missing extra, or one that is not a Class, leaves this null.
    rootFragmentClass =
      intent.extras?.getSerializable("DefaultScreenActivityRootFragmentClass") as? Class<*>
    super.onCreate(savedInstanceState)
  }

  override fun createRootFragment(): RootScreenFragment? {
    // Returns null without a class; otherwise the cast throws unless the built fragment is a
    // RootScreenFragment.
    return NavigatableFragment.getRootScreenFragment(rootFragmentClass ?: return null, arguments) as RootScreenFragment
  }
}
