/*
 * Maps each Shape to its display info and to the create and preview sizes held in the module's
 * config model. The size properties convert a ConfigSize into an Android Size through toSize, and
 * shapeDescriptorOf never returns null.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import android.util.Size
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.ConfigSize
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.SolrozoModule

internal val shapeDescriptors = mapOf(
    Shape.R16_9 to ShapeInfo(
        title = "横屏",
        drawableRes = R.drawable.solrozo_create_mv_preview_shape_r16_9,
    ),
    Shape.R1_1 to ShapeInfo(
        title = "方形",
        drawableRes = R.drawable.solrozo_create_mv_preview_shape_r16_9,
    ),
    Shape.R9_16 to ShapeInfo(
        title = "竖屏",
        drawableRes = R.drawable.solrozo_create_mv_preview_shape_r16_9,
    ),
)

/**
 * A getter, so SolrozoModule.model is read again on every access: R16_9 uses size_h, R1_1 uses
 * size_s and R9_16 uses size_v.
 */
internal val Shape.createSize get() = when (this) {
    Shape.R16_9 -> SolrozoModule.model.create.size.size_h.toSize()
    Shape.R1_1 -> SolrozoModule.model.create.size.size_s.toSize()
    Shape.R9_16 -> SolrozoModule.model.create.size.size_v.toSize()
}

internal val Shape.previewSize get() = when (this) {
    Shape.R16_9 -> SolrozoModule.model.preview.size.size_h.toSize()
    Shape.R1_1 -> SolrozoModule.model.preview.size.size_s.toSize()
    Shape.R9_16 -> SolrozoModule.model.preview.size.size_v.toSize()
}

/**
 * A shape with no map entry gets an empty title and resource id 0.
 */
internal val Shape.shapeDescriptorOf get() = shapeDescriptors[this]
    ?: ShapeInfo(title = "", drawableRes = 0)

internal fun ConfigSize.toSize() = Size(width, height)
