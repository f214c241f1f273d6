/*
 * Vlog render context whose state lives natively: init takes an ArgumentSet, template and user
 * configs are fed in, and createSegmentsStrategy builds a plan read back through vLogStrategy. The
 * template, user config and strategy getters are nullable, so readers must handle null.
 */
package tv.solrozo.renderer.renderer.vlog

import java.io.File

import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.base.core.RenderContext
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.library.json.Value

class VLogRenderContext : RenderContext() {

    val templateConfig: TemplateConfig?
        external get
    val userConfig: UserConfig?
        external get
    val vLogStrategy: Strategy?
        external get

    /**
     * Parses the file by its absolute path into a json Document, which the native Value overload
     * then receives.
     */
    fun updateTemplateConfig(file: File) {
        updateTemplateConfig(Document.parseFile(file.absolutePath))
    }

    external fun createSegmentsStrategy()

    external fun init(argumentSet: ArgumentSet): VLogRenderContext

    external fun setup()

    external fun updateTemplateConfig(config: Value)
    external fun updateUserConfig(config: Value)

    external fun updateUserConfig(userConfig: UserConfig)
    companion object {

        val vLogFrameRate: Double
            external get
    }
}
