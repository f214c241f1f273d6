/*
 * Holds one segment file's settings as a serializable model: three paths, type, optional rects,
 * rotation, time range, duration, size, scene and options.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Decoding requires every property that lacks a default, such as path, duration, width and height.
 */
@Serializable
class MVUserConfigSegmentFile (
    var path: String,
    var compress_path:String,
    var logo_path:String,
    var type:String,
    var rect_h:MVUserConfigRect? = null,
    var rect_s:MVUserConfigRect? = null,
    var rect_v:MVUserConfigRect? = null,
    var rotate:Int=0,
    var start:Double=0.0,
    var end:Double= -1.0,
    var duration:Double,
    var width:Int,
    var height:Int,
    var scene:MVConfigSceneInfo?=null,
    var options:MVUserConfigFileOptionsInfo?=null,
) : BaseModel()
