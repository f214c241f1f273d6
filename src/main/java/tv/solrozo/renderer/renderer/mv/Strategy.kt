package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * init returns the receiver; the data source is called back for the frame rate and lyric paths.
 */
class Strategy internal constructor() : NativeObject() {
    external fun init(dataSource: StrategyDataSource, frameRate: Double): Strategy

    external val layer: Layer

    /**
     * Builds the layer; clearLayerStrategy drops it so a later createLayerStrategy starts fresh.
     */
    external fun createLayerStrategy()

    external fun clearLayerStrategy()

    external val mvLines: Array<Line>

    external val userConfig: UserConfig

    external fun updateUserConfig(userConfig: UserConfig)

    /**
     * index must lie within the layer's segments, as it does for Layer.updateUserSegment.
     */
    external fun updateUserSegmentConfig(userSegmentConfig: UserConfigSegment, index: Int)

    external val overlayLayer: OverlayLayer

    external fun toJsonString(waterMarkStartFrameIndex: Int): String
}
