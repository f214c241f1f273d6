package tv.solrozo.modules.solrozo.create.crop

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class CropVideoViewModel : BaseViewModel<CropVideoArguments>() {
    lateinit var result: CropVideoResult

    /**
     * 显示裁剪框的播放器容器，cropRect 存在其中
     */
    lateinit var cropView: VideoPlayerContainer

    /**
     * 屏幕坐标下的裁剪框，null 表示不裁剪
     */
    var cropRect: Rect?
        get() = cropView.cropRect
        set(value) {
            cropView.cropRect = value
        }

    var dragOrientation = CropRectDragOrientation.VERTICAL

    val rotateLiveData = MutableLiveData<Int>()
    val collectedLiveData = MutableLiveData<Boolean>()
    val durationLiveData = MutableLiveData<Double>()
    val rangeEvent = MutableLiveData<Int>()

    fun cropStart(): Double = result.cropInfo.start

    fun cropEnd(): Double = result.cropInfo.end
}
