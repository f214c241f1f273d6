/*
 * Render context whose state lives natively. It is initialized from an ArgumentSet and set up,
 * then takes template and user configuration as JSON values or config objects. It can also create
 * a segments strategy and return the album strategy.
 */
package tv.solrozo.renderer.renderer.album

import java.io.File

import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.base.core.RenderContext
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.library.json.Value

class AlbumRenderContext : RenderContext() {

    companion object {

        external fun getAlbumFrameRate(): Double
    }

    external fun init(argumentSet: ArgumentSet): AlbumRenderContext

    external fun setup()

    external fun getTemplateConfig(): TemplateConfig

    external fun updateTemplateConfig(config: Value)

    /**
     * Parses the file by its absolute path into a Document, which is a Value, so the external JSON
     * overload receives it.
     */
    fun updateTemplateConfig(file: File) {
        updateTemplateConfig(Document.parseFile(file.absolutePath))
    }

    external fun getUserConfig(): UserConfig

    external fun updateUserConfig(userConfig: UserConfig)

    external fun updateUserConfig(config: Value)

    external fun createSegmentsStrategy()

    external fun getAlbumStrategy(): Strategy
}
