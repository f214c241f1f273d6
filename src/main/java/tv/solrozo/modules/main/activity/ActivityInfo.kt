package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.main.components.BannerButton

/**
 * One activity (contest). state: 1 open, 2 voting closed, 3 ended; button.scheme is a Base64
 * router command; image is its banner picture.
 */
@Serializable
class ActivityInfo(
    val activity_id: Int,
    val title: String,
    val state: Int,
    val button: BannerButton,
    val desc: String = "",
    val image: String = "",
    val start_time: Long = 0,
    val end_time: Long = 0,
    val join_amount: Int = 0,
) : BaseModel()
