/*
 * Generic host activity whose root fragment class and JSON arguments arrive in intent extras. It
 * also installs a launcher that builds intents reopening this same activity class, so each
 * launched screen gets its own DefaultScreenActivity instance.
 */
package tv.solrozo.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.base.screen.ScreenLauncher
import tv.solrozo.libraries.navigation.NavigatableFragment

class DefaultScreenActivity : BaseAppActivity() {
    private var rootFragmentClass: Class<*>? = null
    private var arguments: String? = null

    override fun createRootFragment(): RootScreenFragment? {
        // Returns null when no class was passed; a non-null instance that is not a
        // RootScreenFragment throws ClassCastException.
        return NavigatableFragment.newInstance(rootFragmentClass ?: return null, arguments) as RootScreenFragment?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so the fields are already set if the base creation
        // path calls createRootFragment.
        arguments = intent.extras?.getString("DefaultScreenActivityArguments")
        // as? leaves the field null when the extra is missing or is not a Class.
        rootFragmentClass =
            intent.extras?.getSerializable("DefaultScreenActivityRootFragmentClass") as? Class<*>
        super.onCreate(savedInstanceState)
        navigator().listener = object : ScreenLauncher {
            override fun getActivity(): ScreenActivity {
                return this@DefaultScreenActivity
            }

            override fun <ArgumentsType : BaseArguments, ViewModelType : BaseViewModel<ArgumentsType>, PresenterType : BasePresenter> startActivity(
                rootFragmentClass: Class<out BaseScreenFragment<ArgumentsType, ViewModelType, PresenterType>>,
                arguments: ArgumentsType
            ) {
                // Passing a null context makes createIntent fall back to this activity.
                this@DefaultScreenActivity.startActivity(createIntent(rootFragmentClass, arguments, null))
            }

            override fun createIntent(
                rootFragmentClass: Class<*>,
                arguments: BaseArguments?,
                context: Context?
            ): Intent {
                return Intent(context ?: this@DefaultScreenActivity, DefaultScreenActivity::class.java).apply {
                    val extras = Bundle().apply {
                        // The arguments key is left out when arguments are null, so the new
                        // activity reads null arguments.
                        if (arguments != null) {
                            putString(
                                "DefaultScreenActivityArguments",
                                arguments.toJsonString()
                            )
                        }
                        putSerializable(
                            "DefaultScreenActivityRootFragmentClass",
                            rootFragmentClass as Serializable
                        )
                    }
                    putExtras(extras)
                }
            }
        }
    }
}
