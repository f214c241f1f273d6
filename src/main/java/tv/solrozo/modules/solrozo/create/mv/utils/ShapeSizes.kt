/*
 * Maps each Shape to a creation size and a preview size, both read from the module's config and
 * converted through toSize. It also maps each Shape to a title-and-icon label.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import android.util.Size
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.ConfigSize
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.SolrozoModule

/**
 * The when has no else branch, so a new Shape constant needs a branch here and in previewSize.
 */
val Shape.createSize: Size
    get() = when (this) {
        Shape.R16_9 -> SolrozoModule.model.create.size.size_h.toSize()
        Shape.R1_1 -> SolrozoModule.model.create.size.size_s.toSize()
        Shape.R9_16 -> SolrozoModule.model.create.size.size_v.toSize()
    }

val Shape.previewSize: Size
    get() = when (this) {
        Shape.R16_9 -> SolrozoModule.model.preview.size.size_h.toSize()
        Shape.R1_1 -> SolrozoModule.model.preview.size.size_s.toSize()
        Shape.R9_16 -> SolrozoModule.model.preview.size.size_v.toSize()
    }

/**
 * Returns a placeholder label if the shape is missing from shapeInfos.
 */
val Shape.findShapeInfo: ShapeLabel
    get() = shapeInfos[this] ?: ShapeLabel("", 0)

val shapeInfos = mapOf(
    Shape.R16_9 to ShapeLabel("横屏", R.drawable.solrozo_create_mv_preview_shape_r16_9),
    Shape.R1_1 to ShapeLabel("方形", R.drawable.solrozo_create_mv_preview_shape_r16_9),
    Shape.R9_16 to ShapeLabel("竖屏", R.drawable.solrozo_create_mv_preview_shape_r16_9),
)

/**
 * Builds a new android.util.Size from the config's width and height on every call.
 */
fun ConfigSize.toSize() = Size(width, height)
