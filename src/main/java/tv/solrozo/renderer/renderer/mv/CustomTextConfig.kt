package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.graphics.Color
import tv.solrozo.renderer.library.graphics.Size
import tv.solrozo.renderer.library.json.Value

/**
 * Styling for one text role; the nullable members may be absent, while maskSize and the ratios
 * always hold a value.
 */
class CustomTextConfig internal constructor() : NativeObject() {
    external fun init(): CustomTextConfig

    external fun init(configRoot: Value): CustomTextConfig

    external var font: String?

    external var textColor: Color?

    external var borderColor: Color?

    external var maskImage: String?

    external var maskSize: Size

    /**
     * A mask can come from an image or a video, and maskForCharacter selects per-character
     * masking.
     */
    external var maskVideo: String?

    external var maskForCharacter: Boolean

    /**
     * sizeRatio scales the size; sizeOffset, when present, adds per-field adjustments from
     * TextSizeConfig.
     */
    external var sizeRatio: Double

    external var sizeOffset: TextSizeConfig?

    external var speedRatio: Double
}
