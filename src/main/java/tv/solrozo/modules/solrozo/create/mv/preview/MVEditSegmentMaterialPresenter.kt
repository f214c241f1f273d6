package tv.solrozo.modules.solrozo.create.mv.preview

import android.net.Uri
import android.os.Bundle
import java.io.File
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.UserFileType
import tv.solrozo.modules.solrozo.create.crop.CropPhotoArguments
import tv.solrozo.modules.solrozo.create.crop.CropPhotoArgumentsMaterialInfo
import tv.solrozo.modules.solrozo.create.crop.CropPhotoArgumentsRect
import tv.solrozo.modules.solrozo.create.crop.CropPhotoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoArguments
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsCropInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsCropInfoRect
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsMaterialInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsVideoInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.create.mv.utils.PreviewUtils

/**
 * 素材标签：当前句的素材列表、评分和填充方式，点素材进入裁剪
 */
class MVEditSegmentMaterialPresenter : BasePresenter() {
    private lateinit var previewUtils: PreviewUtils

    private val model: MVEditSegmentMaterialViewModel
        get() = viewModel as MVEditSegmentMaterialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.draftState = getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        previewUtils = PreviewUtils(model.draftState)
    }

    /**
     * Posts the current segment; its index drives the list, the score and the fill mode.
     */
    fun loadSegments() {
        selectSegment(previewUtils.currentSegmentIndex)
    }

    fun selectSegment(segmentIndex: Int) {
        val config = getSegmentConfig(segmentIndex)
        // A segment that already has material is filled again rather than filled.
        model.autoFillMode.value = if (config.files.isEmpty()) AutoFillTextMode.Fill else AutoFillTextMode.Replace
        model.segmentIndex.value = segmentIndex
    }

    fun getSegmentConfig(segmentIndex: Int): MVUserSegmentConfig {
        return model.draftState.draft.userConfig.segments.getOrNull(segmentIndex) ?: MVUserSegmentConfig()
    }

    fun getSelectedConfig(): MVUserSegmentConfig? {
        val segmentIndex = model.segmentIndex.value ?: return null
        return model.draftState.draft.userConfig.segments.getOrNull(segmentIndex)
    }

    /**
     * The lyric line of the selected segment, used to search materials for it.
     */
    fun getSegmentKey(): String {
        val segmentIndex = model.segmentIndex.value ?: return ""
        return previewUtils.getLyricsLine(segmentIndex)
    }

    fun isSingleSentenceMode(): Boolean = model.draftState.draft.userConfig.freeStyle

    /**
     * A sung segment keeps its recording, so its materials cannot be edited.
     */
    fun isSegmentEditable(config: MVUserSegmentConfig): Boolean = !config.isRecording

    /**
     * Opens the crop screen for one material; the preview applies the result by its segment and
     * file index.
     */
    fun selectMaterial(position: Int, segmentIndex: Int) {
        val userFile = getSegmentConfig(segmentIndex).files.getOrNull(position) ?: return
        val shape = model.draftState.draft.shape
        val data = userFile.data
        val uri = Uri.fromFile(File(userFile.file.path))
        val rect = userFile.getCropRect(shape)
        if (data.type == UserFileType.PHOTO.value) {
            screenNavigator?.openWithArguments(
                CropPhotoFragment::class.java,
                CropPhotoArguments(
                    uri = uri,
                    cropRatio = shape.ratio,
                    width = data.width,
                    height = data.height,
                    rotate = data.rotate,
                    cropRect = rect?.let { CropPhotoArgumentsRect.fromUserConfigRect(it) },
                    materialInfo = CropPhotoArgumentsMaterialInfo(segmentIndex, position),
                )
            )
        } else {
            screenNavigator?.openWithArguments(
                CropVideoFragment::class.java,
                CropVideoArguments(
                    title = "",
                    videoInfo = CropVideoArgumentsVideoInfo(uri, data.duration, data.width, data.height),
                    leftDuration = getSegmentConfig(segmentIndex).leftSeconds,
                    cropRatio = shape.ratio,
                    cropInfo = CropVideoArgumentsCropInfo(
                        data.start,
                        data.end,
                        data.rotate,
                        data.duration,
                        rect?.let { CropVideoArgumentsCropInfoRect.fromRect(it) }
                    ),
                    materialInfo = CropVideoArgumentsMaterialInfo(segmentIndex, position),
                )
            )
        }
    }
}
