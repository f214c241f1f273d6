/*
 * Keeps the upload screen's state: plain fields for agreement, thumbnail, size, tags and paths,
 * and LiveData for progress and UploadState so observers see changes.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class UploadMaterialViewModel : BaseViewModel<UploadMaterialArguments>() {
    var isAgreed: Boolean = false
    var thumbnail: Bitmap? = null
    var width: Int = 0
    var height: Int = 0
    /**
     * Starts at 0.0 as a Double.
     */
    val progress = MutableLiveData(0.0)
    val state = MutableLiveData(UploadState.None)
    /**
     * Starts at -1, before any tag is focused.
     */
    var focusedTag: Int = -1
    /**
     * Tags and paths start empty, not null.
     */
    var tag1: String = ""
    var tag2: String = ""
    var remotePath: String = ""
    var logoPath: String = ""
}
