/*
 * Pairs a segment's user files with a template config. The template config is read from the JSON
 * file that matches a Shape and turned into a native AlbumTemplateConfig. getNativeObject caches
 * the native segment and refreshes its files on every call. The template is built only on the
 * first call; updateTemplateConfig rebuilds it, for example after a shape change, and the album
 * forwards that call to each of its segments.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.renderer.mv.AlbumConfigSegment
import tv.solrozo.renderer.renderer.mv.AlbumTemplateConfig

@Serializable
class MVUserConfigAlbumSegment(
    var files: MutableList<MVUserFile> = mutableListOf(),
    var templateConfig: MVConfigTemplate
) : BaseModel() {

    @Transient
    var _nativeObject: AlbumConfigSegment? = null

    fun getNativeObject(shape: Shape): AlbumConfigSegment {
        val nativeObject = _nativeObject ?: createNativeObject()
        _nativeObject = nativeObject
        setNativeObjectValue(nativeObject, shape)
        return nativeObject
    }

    private fun createNativeObject() = AlbumConfigSegment().init()

    private fun createTemplateJsonDocument(templateConfig: MVConfigTemplate, shape: Shape) : Document {
        // With no else branch, every Shape must map to one of the three template paths.
        val templateFile = when(shape) {
            Shape.R1_1 -> templateConfig.localPathS
            Shape.R9_16 -> templateConfig.localPathV
            Shape.R16_9 -> templateConfig.localPathH
        }
        return Document.parseFile(templateFile.absolutePath)
    }

    @Transient var templateNativeObject : AlbumTemplateConfig? = null

    private fun setNativeObjectValue(nativeObject: AlbumConfigSegment, shape: Shape) {
        nativeObject.files = files.map { it.getNativeObject(false, shape, null) }.toTypedArray()

        // 制作模板配置
        if (templateNativeObject == null) {
            updateTemplateConfig(shape)
        }
        templateNativeObject?.let { nativeObject.templateConfig = it }
    }

    fun destroy() {
        files.forEach { it.destroy() }
        files.clear()

        templateNativeObject?.__destroy__()

        _nativeObject?.__destroy__()
        _nativeObject = null
    }


    fun updateTemplateConfig(shape: Shape) {
        // Releases the previous native template before replacing it.
        templateNativeObject?.__destroy__()

        val json = createTemplateJsonDocument(templateConfig, shape)

        // The parsed document is destroyed as soon as init returns; only the template object is
        // kept.
        templateNativeObject = AlbumTemplateConfig().init(json).also {
            json.__destroy__()
        }
    }

}
