/*
 * Keeps a serializable list of overlay files and an optional template config, and builds a single
 * cached native OverlayConfigSegment from them for a given shape. getNativeObject reuses that
 * segment and refills its files from each file's native object for the shape. It attaches a cached
 * template built from the shape's template JSON file, and builds the template only when none is
 * cached yet. destroy releases the files, the template and the segment, and clears the caches, so
 * the next getNativeObject starts from new native objects.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.renderer.mv.OverlayConfigSegment
import tv.solrozo.renderer.renderer.mv.OverlayTemplateConfig

@Serializable
class MVUserOverlaySegmentConfig(
    @SerialName("files") var files: MutableList<MVUserOverlayFile> = mutableListOf(),
    @SerialName("templateConfig") var templateConfig: MVConfigTemplate?
) : BaseModel() {

    /**
     * Native handles are marked transient so they stay out of serialized drafts and exist only
     * while the model is in memory.
     */
    @Transient
    private var _nativeObject: OverlayConfigSegment? = null
    @Transient
    private var _templateNativeObject: OverlayTemplateConfig? = null

    private fun createNativeObject(): OverlayConfigSegment {
        return OverlayConfigSegment().init()
    }

    private fun createTemplateJsonDocument(config: MVConfigTemplate, shape: Shape): Document {
        // The when is exhaustive over Shape, so a new Shape value needs a matching template path
        // here.
        val path = when (shape) {
            Shape.R16_9 -> config.localPathH
            Shape.R1_1 -> config.localPathS
            Shape.R9_16 -> config.localPathV
        }
        return Document.parseFile(path.absolutePath)
    }

    private fun setNativeObjectValue(nativeObject: OverlayConfigSegment, shape: Shape) {
        nativeObject.files = files.map { it.getNativeObject(shape) }.toTypedArray()
        // The template is built only when the cache is empty, so a later call with another shape
        // keeps the earlier template until updateTemplateConfig runs for the new shape.
        if (_templateNativeObject == null) updateTemplateConfig(shape)
        nativeObject.templateConfig = _templateNativeObject
    }

    fun destroy() {
        this.files.forEach { it.destroy() }
        this.files.clear()
        // Each field is nulled after its native object is destroyed, so later calls create new
        // objects rather than reuse released ones.
        this._templateNativeObject?.__destroy__()
        this._templateNativeObject = null
        this._nativeObject?.__destroy__()
        this._nativeObject = null
    }

    fun getNativeObject(shape: Shape): OverlayConfigSegment {
        val nativeObject = this._nativeObject ?: createNativeObject()
        this._nativeObject = nativeObject
        setNativeObjectValue(nativeObject, shape)
        return nativeObject
    }

    fun updateTemplateConfig(shape: Shape) {
        // The previous native template is released before it is replaced, and a null
        // templateConfig resets the field so no released handle stays cached.
        _templateNativeObject?.__destroy__()
        this.templateConfig?.let { config ->
            val document = createTemplateJsonDocument(config, shape)
            this._templateNativeObject = OverlayTemplateConfig().init(document)
            document.__destroy__()
        } ?: run {
            this._templateNativeObject = null
        }
    }
}
