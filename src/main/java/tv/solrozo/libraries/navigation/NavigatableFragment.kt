package tv.solrozo.libraries.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A screen the Navigator can stack. Its arguments travel as one JSON string under
 * FRAGMENT_JSON_PARAM_KEY.
 */
abstract class NavigatableFragment : Fragment() {

    /**
     * Cacheable pages are the ones the phone-binding gate checks before they are shown.
     */
    open fun isCacheable(): Boolean = false

    /**
     * Back handling: true when this screen consumed the back press.
     */
    open fun isFullScreen(): Boolean = false

    open fun isPopGestureEnabled(): Boolean = true

    /**
     * The tag the fragment is added under: its class name and identity, unique per instance.
     */
    fun getFragmentTag(): String = "${javaClass.name}@${System.identityHashCode(this)}"

    companion object {
        const val FRAGMENT_JSON_PARAM_KEY = "FRAGMENT_JSON_PARAM_KEY"

        /**
         * Returns null when the class is not a NavigatableFragment or cannot be created.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(fragmentClass: Class<*>, json: String? = null): NavigatableFragment? {
            return try {
                val fragment = fragmentClass.getDeclaredConstructor().newInstance() as? NavigatableFragment
                fragment?.arguments = Bundle().apply {
                    if (json != null) putString(FRAGMENT_JSON_PARAM_KEY, json)
                }
                fragment
            } catch (e: ReflectiveOperationException) {
                e.printStackTrace()
                null
            }
        }
    }
}
