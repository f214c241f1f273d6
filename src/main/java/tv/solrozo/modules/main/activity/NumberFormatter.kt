/*
 * Shows counts of 10000 or more in 万 units with one decimal at most, e.g. 12345 becomes 1.2万.
 */
package tv.solrozo.modules.main.activity

import android.icu.text.DecimalFormat

abstract class NumberFormatter {
    companion object {
        private val formatter = DecimalFormat("#.#")
        fun formatCount(count: Int): String =
            if (count >= 10000) "${formatter.format(count / 10000.0)}万"
            else count.toString()
    }
}
