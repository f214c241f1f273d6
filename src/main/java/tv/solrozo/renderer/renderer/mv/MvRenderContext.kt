/*
 * Render context backed by native state. It is initialized from an ArgumentSet and set up. User
 * configuration arrives as a UserConfig, a JSON Value or a JSON file, or per segment by index. It
 * resolves audio, resource and user paths, clears and recreates the main layer strategy, and
 * exposes the layers, the strategy and that strategy's JSON text.
 */
package tv.solrozo.renderer.renderer.mv

import java.io.File

import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.base.core.RenderContext
import tv.solrozo.renderer.base.core.TemplatePreviewer
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.library.json.Value

class MvRenderContext : RenderContext() {

    companion object {

        external fun getMvFrameRate(): Double
    }

    external fun getAudioPath(path: String): String

    external fun init(argumentSet: ArgumentSet): MvRenderContext

    external fun setup()

    external fun getResourcePath(path: String): String

    external fun getUserPath(path: String): String

    external fun getUserConfig(): UserConfig

    external fun updateUserConfig(userConfig: UserConfig, updateSong: Boolean)

    external fun updateUserConfig(userConfig: UserConfig)

    external fun updateUserConfig(config: Value)

    /**
     * Parses the file by its absolute path and passes the resulting Document through the Value
     * overload.
     */
    fun updateUserConfig(file: File) {
        updateUserConfig(Document.parseFile(file.absolutePath))
    }
    external fun updateUserSegmentConfig(userSegmentConfig: UserConfigSegment, index: Int)
    /**
     * Replaces the base previewer factory with a native implementation.
     */
    override external fun createTemplatePreviewer(): TemplatePreviewer

    external fun clearMainLayerStrategy()

    external fun createMainLayerStrategy()

    external fun getMainLayer(): Layer

    external fun getMvStrategy(): Strategy

    external fun getOverlayLayer(): OverlayLayer

    external fun getStrategyJson(): String
}
