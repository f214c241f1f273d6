/*
 * Style settings for one text element, stored natively: a font, text and border colors, an
 * optional mask taken from an image or a video, and size and speed ratios. It can start empty or
 * be read from a JSON root.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.graphics.Color
import tv.solrozo.renderer.library.graphics.Size
import tv.solrozo.renderer.library.json.Value

class CustomTextConfig internal constructor() : NativeObject() {
    external fun init(): CustomTextConfig

    external fun init(configRoot: Value): CustomTextConfig

    var font: String? external get external set

    var textColor: Color? external get external set

    var borderColor: Color? external get external set

    var maskImage: String? external get external set

    /**
     * Unlike the nullable mask paths, maskSize has a non-null type, so it always holds a value
     * even when no mask image is set.
     */
    var maskSize: Size external get external set

    var maskVideo: String? external get external set

    var maskForCharacter: Boolean external get external set

    var sizeRatio: Double external get external set

    /**
     * Optional finer size adjustments, kept apart from the plain sizeRatio multiplier.
     */
    var sizeOffset: TextSizeConfig? external get external set

    var speedRatio: Double external get external set
}
