package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

//重新填词方案-歌词列表子项
@Serializable
class RewriteLyricItem(
     val start_ms:Int,
     val duration_ms:Int,
    var content:String,
     val track_no:Int,
     val start_note_index:Int,
     val end_note_index:Int,
     val original_content:String,
    //原始的重新填词内容
    var originalRewriteContent: String = "",
    var bfEditContent: String = "",
) :BaseModel()
