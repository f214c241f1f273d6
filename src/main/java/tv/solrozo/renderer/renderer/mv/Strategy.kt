/*
 * Central native object of the mv renderer. init takes a data source and a frame rate, and the
 * object then exposes the main layer, the overlay layer, lyric lines and the current user config.
 * createLayerStrategy and clearLayerStrategy work on the layer setup, while updateUserConfig and
 * updateUserSegmentConfig push edited settings in, the latter at a segment index. Unlike
 * Layer.toJsonString, its toJsonString takes only a watermark start frame and no frame rate
 * argument.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class Strategy internal constructor() : NativeObject() {
    external fun init(dataSource: StrategyDataSource, frameRate: Double): Strategy

    val layer: Layer external get

    external fun createLayerStrategy()

    external fun clearLayerStrategy()

    val mvLines: Array<Line> external get

    val userConfig: UserConfig external get

    external fun updateUserConfig(userConfig: UserConfig)

    external fun updateUserSegmentConfig(userSegmentConfig: UserConfigSegment, index: Int)

    val overlayLayer: OverlayLayer external get

    external fun toJsonString(waterMarkStartFrameIndex: Int): String
}
