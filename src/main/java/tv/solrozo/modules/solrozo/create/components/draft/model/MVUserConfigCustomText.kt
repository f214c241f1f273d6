/*
 * Keeps the user's custom text settings as a serializable model and turns them into a renderer
 * CustomTextConfig. getNativeObject creates that native config once and caches it, then rewrites
 * every field from the model on each call. destroy releases the cached config so the next call
 * builds a new one.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.library.graphics.Color
import tv.solrozo.renderer.library.graphics.Size
import tv.solrozo.renderer.renderer.mv.CustomTextConfig
import tv.solrozo.renderer.renderer.mv.TextSizeConfig

@Serializable
class MVUserConfigCustomText(
    // 字体
    var font: MVConfigFont? = null,
    // 文字颜色
    var text_color: String? = null,
    // 描边颜色
    var border_color: String? = null,
    // 文字尺寸比例 默认1.0
    var size_ratio: Double? = null,
    // 文字速度比例 默认1.0
    var speed_ratio: Double? = null,
    // 文字遮罩
    var text_mask: MVConfigTextMask? = null
): BaseModel() {

    @Transient
    private var _nativeObject: CustomTextConfig? = null

    private fun createNativeObject(): CustomTextConfig {
        return CustomTextConfig().init()
    }

    private fun setNativeObjectValue(nativeObject: CustomTextConfig) {
        nativeObject.font = this.font?.font ?: ""
        // The size offset is built only when a font is set. With no font, sizeOffset is set to
        // null and the font name falls back to an empty string.
        val offsetG = this.font?.let {
            val offset = TextSizeConfig().init()
            offset.size = it.size
            offset.borderWidth = it.border_width
            offset.shadowOffsetWidth = it.shadow_offset_width
            offset.shadowOffsetHeight = it.shadow_offset_height
            offset
        }
        nativeObject.sizeOffset = offsetG
        offsetG?.__destroy__()

        // Each color is parsed only when its string is present; a null string passes null to the
        // native config.
        val colorText = this.text_color?.let {
            Color().init(it)
        }
        nativeObject.textColor = colorText
        colorText?.__destroy__()

        val colorBorder = this.border_color?.let {
            Color().init(it)
        }
        nativeObject.borderColor = colorBorder
        colorBorder?.__destroy__()

        nativeObject.sizeRatio = this.size_ratio ?: 1.0
        nativeObject.speedRatio = this.speed_ratio ?: 1.0

        // The let block ends in an assignment, so it yields Unit and the elvis branch runs only
        // when text_mask is null. That branch writes empty mask sources, a 0 by 0 size and
        // maskForCharacter true.
        this.text_mask?.let { it ->
            nativeObject.maskVideo = it.mask_video
            nativeObject.maskImage = it.mask_image
            val size = Size()
            size.setWidth(it.mask_size.w)
            size.setHeight(it.mask_size.h)
            nativeObject.maskSize = size
            nativeObject.maskForCharacter = it.mask_for_character
        } ?: {
            nativeObject.maskVideo = ""
            nativeObject.maskImage = ""
            val size = Size()
            size.setWidth(0.0)
            size.setHeight(0.0)
            nativeObject.maskSize = size
            nativeObject.maskForCharacter = true
        }.invoke()
    }

    fun destroy() {
        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    /**
     * Reuses the cached object when there is one. Values are rewritten on every call, so edits
     * made since the previous call reach it.
     */
    fun getNativeObject(): CustomTextConfig {
        val result = _nativeObject ?: createNativeObject()
        _nativeObject = result
        setNativeObjectValue(result)
        return result
    }
}
