/*
 * Pairs a shape's display title with its drawable resource id.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import androidx.annotation.DrawableRes

class ShapeInfo(val title: String, @DrawableRes val drawableRes: Int)
