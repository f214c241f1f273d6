/*
 * Loads font families, style presets and text and border color palettes from the network into the
 * view model, then turns the draft's saved text settings into selection indices. On save, it turns
 * those indices back into the draft's custom template config. onCreate must run first, because
 * both syncSelectionsFromConfig and save read the draft data it attaches. Selections are restored
 * only after getFontsAndStyle has filled the lists. Header renderers keep two independent
 * selection sets, for title and subtitle. Other renderers keep one set for lyrics. For
 * MultiLineLyrics, selectedIndex holds a size step; for every other renderer it holds a
 * sub-template position.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.os.Bundle
import java.io.FileInputStream
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.MVRenderTemplateType
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigFont
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplateResource
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigCustomTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigCustomText
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigCustomTextTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigCustomTextTemplateText

class MVSelectLyricsStylePresenter : BasePresenter() {
    /**
     * Runs inside launchWithLoading, replaces every list in the view model with the server
     * response and then restores the selections. The callback receives null only after both steps
     * have finished; how failures reach the caller is decided by launchWithLoading.
     */
    fun getFontsAndStyle(callback: (Throwable?) -> Unit) {
        launchWithLoading {
            val request = FontsAndStyleRequest()
            val response = NetworkManager.request(request, GetFontsAndStyleResponse::class).data
            val viewModel = viewModel as MVSelectLyricsStyleViewModel
            viewModel.fontFamilies().clear()
            viewModel.fontFamilies().addAll(response.family)
            viewModel.styles().clear()
            viewModel.styles().addAll(response.style)
            viewModel.textColors().clear()
            // Both color lists begin with an entry whose color is empty. updateMVConfigCustomText
            // turns a blank color into null, so index 0 of either list means that no color
            // override is written.
            viewModel.textColors().add(TextColorModel(""))
            viewModel.textColors().addAll(response.text)
            viewModel.borderColors().clear()
            viewModel.borderColors().add(0, TextColorModel(""))
            viewModel.borderColors().addAll(response.border)
            syncSelectionsFromConfig()
            callback(null)
        }
    }

    /**
     * Uses closed ranges, so a shared boundary goes to the lower index. For example, 0.85 gives 0,
     * 0.95 gives 1 and 1.0 gives 2. Anything above 1.15, or below 0.0, gives 4. The result
     * round-trips with sizeRatioForIndex: 0.8, 0.9, 1.0, 1.1 and 1.2 map back to 0 through 4.
     */
    fun sizeRatioToIndex(sizeRatio: Double): Int {
        if (sizeRatio in 0.0..0.85) {
            return 0
        }
        if (sizeRatio in 0.85..0.95) {
            return 1
        }
        if (sizeRatio in 0.95..1.05) {
            return 2
        }
        if (sizeRatio in 1.05..1.15) {
            return 3
        }
        return 4
    }

    /**
     * Matches a family by the resource_md5 and original_name of its first resource entry, against
     * the saved resource. Returns -1 for a null resource or when no family matches.
     */
    fun findFontFamilyIndex(resource: MVConfigTemplateResource?): Int {
        if (resource == null) {
            return -1
        }
        return (viewModel as MVSelectLyricsStyleViewModel).fontFamilies().indexOfFirst {
            it.resource.getOrNull(0)?.resource_md5 == resource.resource_md5
                    && it.resource.getOrNull(0)?.original_name == resource.original_name
        }
    }

    /**
     * A preset matches only when both its text and border strings are exactly equal; the first
     * match wins, and -1 means no match.
     */
    fun findStyleIndex(textColor: String, borderColor: String): Int {
        return (viewModel as MVSelectLyricsStyleViewModel).styles().indexOfFirst {
            it.text == textColor && it.border == borderColor
        }
    }

    fun findTextColorIndex(textColor: String): Int {
        return (viewModel as MVSelectLyricsStyleViewModel).textColors()
            .indexOfFirst { it.color == textColor }
    }

    fun findBorderColorIndex(borderColor: String): Int {
        return (viewModel as MVSelectLyricsStyleViewModel).borderColors()
            .indexOfFirst { it.color == borderColor }
    }

    /**
     * Only calls a setter when the saved config has a value to look up, apart from the fallbacks.
     * Any index not covered keeps whatever the view model already holds. Color lookups are made
     * only with non-empty strings, so they never land on the empty entry at index 0.
     */
    fun syncSelectionsFromConfig() {
        val viewModel = viewModel as MVSelectLyricsStyleViewModel
        val templateConfig =
            viewModel.draftData().draft.userConfig.customTemplateConfig
        val textConfig = templateConfig?.text?.text
        val rendererType =
            viewModel.arguments.parentTemplate.renderer_type
        if (rendererType == MVRenderTemplateType.Header.value) {
            val titleConfig = textConfig?.title

            // title 字体.
            val fontIndex = findFontFamilyIndex(titleConfig?.font?.resource)
            viewModel.setSelectedFontIndex(fontIndex)
            // When the saved font is not found, selection falls back to index 0 only if the first
            // family has no resource entry. Saving that family later writes font = null.
            if (viewModel.selectedFontIndex() == -1 && viewModel.fontFamilies().getOrNull(0)?.resource?.isEmpty() == true) {
                viewModel.setSelectedFontIndex(0)
            }

            // title 字体样式
            if (!titleConfig?.text_color.isNullOrEmpty() && !titleConfig?.border_color.isNullOrEmpty()) {
                val styleIndex =
                    findStyleIndex(titleConfig?.text_color ?: "", titleConfig?.border_color ?: "")
                viewModel.setSelectedStyleIndex(styleIndex)
            }
            // title 字体颜色
            if (!titleConfig?.text_color.isNullOrEmpty()) {
                val textIndex = findTextColorIndex(titleConfig?.text_color ?: "")
                viewModel.setSelectedTextColorIndex(textIndex)
            }

            // title 字体描边颜色
            if (!titleConfig?.border_color.isNullOrEmpty()) {
                val borderIndex = findBorderColorIndex(titleConfig?.border_color ?: "")
                viewModel.setSelectedBorderColorIndex(borderIndex)
            }

            // title 确保选择的是有效的样式.
            if (viewModel.selectedTextColorIndex() == -1 && viewModel.selectedBorderColorIndex() == -1 && viewModel.selectedStyleIndex() == -1) {
                if (viewModel.styles().getOrNull(0)?.text?.isEmpty() == true) {
                    viewModel.setSelectedStyleIndex(0)
                }
            }

            val subtitleConfig = textConfig?.subtitle
            // subtitle 字体
            val subtitleFontIndex = findFontFamilyIndex(subtitleConfig?.font?.resource)
            viewModel.setSelectedSubtitleFontIndex(subtitleFontIndex)
            if (viewModel.selectedSubtitleFontIndex() == -1 && viewModel.fontFamilies().getOrNull(0)?.resource?.isEmpty() == true) {
                viewModel.setSelectedSubtitleFontIndex(0)
            }

            // subtitle 字体样式颜色
            if (!subtitleConfig?.text_color.isNullOrEmpty() && !subtitleConfig?.border_color.isNullOrEmpty()) {
                val styleIndex = findStyleIndex(
                    subtitleConfig?.text_color ?: "",
                    subtitleConfig?.border_color ?: ""
                )
                viewModel.setSelectedSubtitleStyleIndex(styleIndex)
            }

            // subtitle 字体颜色
            if (!subtitleConfig?.text_color.isNullOrEmpty()) {
                val textIndex = findTextColorIndex(subtitleConfig?.text_color ?: "")
                viewModel.setSelectedSubtitleTextColorIndex(textIndex)
            }

            // subtitle 字体描边颜色
            if (!subtitleConfig?.border_color.isNullOrEmpty()) {
                val borderIndex = findBorderColorIndex(subtitleConfig?.border_color ?: "")
                viewModel.setSelectedSubtitleBorderColorIndex(borderIndex)
            }

            // 同步样式颜色描边
            if (viewModel.selectedSubtitleTextColorIndex() == -1 && viewModel.selectedSubtitleBorderColorIndex() == -1 && viewModel.selectedSubtitleStyleIndex() == -1) {
                if (viewModel.styles().getOrNull(0)?.text?.isEmpty() == true) {
                    viewModel.setSelectedSubtitleStyleIndex(0)
                }
            }

            // 文件头选中
            val headerEntity =
                viewModel.draftData().draft.userConfig.customTemplateConfig?.text?.header
            // Restores the header sub-template by id. If the saved id is not among subTemplates,
            // selectedIndex is left unchanged.
            if (headerEntity != null) {
                val headerIndex =
                    viewModel.arguments.parentTemplate.subTemplates.indexOfFirst {
                        it.id == headerEntity.id
                    }
                if (headerIndex != -1) {
                    viewModel.setSelectedIndex(headerIndex)
                }
            }
        } else {
            val lyricsConfig = textConfig?.lyrics

            // 字体
            val fontIndex = findFontFamilyIndex(lyricsConfig?.font?.resource)
            viewModel.setSelectedFontIndex(fontIndex)
            if (viewModel.selectedFontIndex() == -1 && viewModel.fontFamilies().getOrNull(0)?.resource?.isEmpty() == true) {
                viewModel.setSelectedFontIndex(0)
            }

            // 字体样式颜色
            if (!lyricsConfig?.text_color.isNullOrEmpty() && !lyricsConfig?.border_color.isNullOrEmpty()) {
                val styleIndex =
                    findStyleIndex(lyricsConfig?.text_color ?: "", lyricsConfig?.border_color ?: "")
                viewModel.setSelectedStyleIndex(styleIndex)
            }

            // 字体颜色
            if (!lyricsConfig?.text_color.isNullOrEmpty()) {
                val textIndex = findTextColorIndex(lyricsConfig?.text_color ?: "")
                viewModel.setSelectedTextColorIndex(textIndex)
            }

            // 字体描边颜色
            if (!lyricsConfig?.border_color.isNullOrEmpty()) {
                val borderIndex = findBorderColorIndex(lyricsConfig?.border_color ?: "")
                viewModel.setSelectedBorderColorIndex(borderIndex)
            }

            // 同步样式颜色描边
            if (viewModel.selectedTextColorIndex() == -1 && viewModel.selectedBorderColorIndex() == -1 && viewModel.selectedStyleIndex() == -1) {
                if (viewModel.styles().getOrNull(0)?.text?.isEmpty() == true) {
                    viewModel.setSelectedStyleIndex(0)
                }
            }

            // 多行歌词：同步速度与字号比例
            if (rendererType == MVRenderTemplateType.MultiLineLyrics.value) {
                val speedRatio = lyricsConfig?.speed_ratio ?: 1.0
                viewModel.setSpeedRatio(speedRatio)
                val sizeRatio = lyricsConfig?.size_ratio ?: 1.0
                viewModel.setSelectedIndex(sizeRatioToIndex(sizeRatio))
            } else {
                // For other lyrics renderers, the saved lyrics template is matched to a
                // sub-template by id. An unknown id leaves selectedIndex as it was.
                val lyricsEntity =
                    viewModel.draftData().draft.userConfig.customTemplateConfig?.text?.lyrics
                if (lyricsEntity != null) {
                    val lyricsIndex =
                        viewModel.arguments.parentTemplate.subTemplates.indexOfFirst {
                            it.id == lyricsEntity.id
                        }
                    if (lyricsIndex != -1) {
                        viewModel.setSelectedIndex(lyricsIndex) // 样式
                    }
                }
            }
        }
    }

    /**
     * Writes font and colors into the given object in place. The font template JSON is downloaded
     * to the family's local path on every call and decoded to build MVConfigFont from its sizes
     * and offsets. The first resource entry is attached without downloading the font file itself;
     * downloadFontFamilyResource handles that.
     */
    suspend fun updateMVConfigCustomText(
        mvConfigCustomText: MVUserConfigCustomText,
        familyPos: Int,
        stylePos: Int,
        colorPos: Int,
        borderColorPos: Int
    ) {
        // 字体
        val familyModel =
            (viewModel as MVSelectLyricsStyleViewModel).fontFamilies().getOrNull(familyPos)
        val familyResource = familyModel?.resource?.getOrNull(0)
        // An out-of-range familyPos, such as -1, or a family without resources clears the font
        // entirely.
        if (familyModel == null || familyResource == null) {
            mvConfigCustomText.font = null
        } else {
            // downloadAwait suspends until the file is written, so the decode below reads the
            // freshly downloaded template.
            val downloadUrl = UrlResolver.getCdnUrl(familyModel.templatePath)
            NetworkManager.downloadAwait(downloadUrl, familyModel.getLocalPath())
            val tempModel = jsonFormat.decodeFromStream(
                TempConfigFontModel.serializer(),
                FileInputStream(familyModel.getLocalPath())
            )
            mvConfigCustomText.font = MVConfigFont(
                font = tempModel.font,
                size = tempModel.size,
                border_width = tempModel.border_width,
                shadow_offset_width = tempModel.shadow_offset_width,
                shadow_offset_height = tempModel.shadow_offset_height,
                resource = familyResource
            )
        }

        // 样式
        val fontStyleModel =
            (viewModel as MVSelectLyricsStyleViewModel).styles().getOrNull(stylePos)

        // 优先从字体样式中取，取不到，再从 color 和 border-color 选择器中取
        if (fontStyleModel == null || fontStyleModel.text.isNullOrEmpty()) {
            // getOrNull handles a colorPos of -1. The blank placeholder at index 0 is stored as
            // null rather than as an empty string.
            mvConfigCustomText.text_color = (viewModel as MVSelectLyricsStyleViewModel).textColors().getOrNull(colorPos)?.color?.takeIf {it.isNotBlank() }
        } else {
            mvConfigCustomText.text_color = fontStyleModel.text
        }
        if (fontStyleModel == null || fontStyleModel.border.isNullOrEmpty()) {
            mvConfigCustomText.border_color = (viewModel as MVSelectLyricsStyleViewModel).borderColors().getOrNull(borderColorPos)?.color?.takeIf {it.isNotBlank() }
        } else {
            mvConfigCustomText.border_color = fontStyleModel.border
        }
    }
    /**
     * Resolves the sub-template at selectedIndex and downloads its files on the IO dispatcher. It
     * returns the template only after the download has finished.
     */
    suspend fun downloadTemplate() : MVConfigTemplate{
        val parentTemplate =
            (viewModel as MVSelectLyricsStyleViewModel).arguments.parentTemplate
        // get throws when selectedIndex is outside subTemplates, for example -1. This happens
        // before any download starts.
        val selectedTemplate = parentTemplate.subTemplates.get((viewModel as MVSelectLyricsStyleViewModel).selectedIndex()).toMVConfigTemplate()
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                ResourceDownloader.downloadMVTemplate(selectedTemplate)
            } catch (e: Throwable) {
                // Any failure during the download is rethrown wrapped in
                // TemplateDownloadException, with the original error as its cause.
                throw TemplateDownloadException("模版文件下载出错", e)
            }
        }
        return selectedTemplate
    }

    /**
     * Missing levels of the config chain are created with defaults and reattached at the end.
     * Existing objects are updated in place, so the draft ends up with a full chain whether or not
     * it had one before.
     */
    fun save(callback: (Throwable?) -> Unit) {
        launchWithLoading {
            val configTemplate = (viewModel as MVSelectLyricsStyleViewModel).draftData().draft.userConfig.customTemplateConfig
                ?: MVUserConfigCustomTemplate()
            val configCustomTextTemplate =
                configTemplate.text ?: MVUserConfigCustomTextTemplate()
            val configCustomTextTemplateText =
                configCustomTextTemplate.text ?: MVUserConfigCustomTextTemplateText()

            val rendererType =
                 (viewModel as MVSelectLyricsStyleViewModel).arguments.parentTemplate.renderer_type
            if (rendererType == MVRenderTemplateType.Header.value) {
                // The header template is downloaded before the title and subtitle are touched. If
                // it throws, the header field and text settings are not assigned in this call.
                configCustomTextTemplate.header = downloadTemplate()

                // 配置文字.
                val titleConfig = configCustomTextTemplateText.title ?: MVUserConfigCustomText()
                // Title and subtitle never carry a size or speed ratio, so both are cleared even
                // if they were set before.
                titleConfig.size_ratio = null
                titleConfig.speed_ratio = null // title 不设置 size_ratio & speed_ratio
                updateMVConfigCustomText(
                    titleConfig,
                    (viewModel as MVSelectLyricsStyleViewModel).selectedFontIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedStyleIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedTextColorIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedBorderColorIndex()
                )

                val subtitleConfig = configCustomTextTemplateText.subtitle ?: MVUserConfigCustomText()
                subtitleConfig.size_ratio = null
                subtitleConfig.speed_ratio = null // subtitle 不设置 size_ratio & speed_ratio
                updateMVConfigCustomText(
                    subtitleConfig,
                    (viewModel as MVSelectLyricsStyleViewModel).selectedSubtitleFontIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedSubtitleStyleIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedSubtitleTextColorIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedSubtitleBorderColorIndex()
                )

                configCustomTextTemplateText.title = titleConfig
                configCustomTextTemplateText.subtitle = subtitleConfig
                // editor is given the same instance as subtitle. Any later change to one shows up
                // in the other.
                configCustomTextTemplateText.editor = subtitleConfig
            } else {
                val configCustomText =
                    configCustomTextTemplateText.lyrics ?: MVUserConfigCustomText()
                // Multi-line lyrics store the size step and speed ratio but download no
                // sub-template, so the existing lyrics template field is kept.
                if (rendererType == MVRenderTemplateType.MultiLineLyrics.value) { // 多行歌词
                    // selectedIndex is read as a size step here. For example, index 3 stores a
                    // size_ratio of 1.1.
                    configCustomText.size_ratio =(viewModel as MVSelectLyricsStyleViewModel).selectedIndex().let { sizeRatioForIndex(it) }
                    configCustomText.speed_ratio = (viewModel as MVSelectLyricsStyleViewModel).speedRatio()
                } else {
                    configCustomText.size_ratio = null
                    configCustomText.speed_ratio = null
                    // Other lyrics renderers clear both ratios and store the sub-template chosen
                    // by selectedIndex. The download finishes before the colors and font are
                    // written.
                    configCustomTextTemplate.lyrics = downloadTemplate()
                }

                updateMVConfigCustomText(
                    configCustomText,
                    (viewModel as MVSelectLyricsStyleViewModel).selectedFontIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedStyleIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedTextColorIndex(),
                    (viewModel as MVSelectLyricsStyleViewModel).selectedBorderColorIndex()
                )

                configCustomTextTemplateText.lyrics = configCustomText
            }
            configCustomTextTemplate.text = configCustomTextTemplateText
            configTemplate.text = configCustomTextTemplate
            (viewModel as MVSelectLyricsStyleViewModel).draftData().draft.userConfig.customTemplateConfig = configTemplate
            callback(null)
        }
    }

    /**
     * The else branch covers index 4 and any other value, including -1, so every index maps to 1.2
     * unless it is 0 to 3.
     */
    fun sizeRatioForIndex(index: Int): Double {
        return when (index) {
            0 -> 0.8
            1 -> 0.9
            2 -> 1.0
            3 -> 1.1
            else -> 1.2
        }
    }

    /**
     * Downloads the font file to the resource's localPath first and then the family's template
     * JSON. The callback receives null only after both downloads finish. A family without
     * resources throws before any download.
     */
    fun downloadFontFamilyResource(familyModel: FamilyModel, callback: (Throwable?) -> Unit) {
        launchWithLoading {
            // Only the first resource entry is used, matching findFontFamilyIndex and
            // updateMVConfigCustomText.
            val resource = familyModel.resource.getOrNull(0) ?: throw RuntimeException("未找到字体资源")
            val resourceUrl = UrlResolver.getCdnUrl(resource.resource_path)
            NetworkManager.downloadAwait(resourceUrl, resource.localPath)
            val templateUrl = UrlResolver.getCdnUrl(familyModel.templatePath)
            NetworkManager.downloadAwait(templateUrl, familyModel.getLocalPath())
            callback(null)
        }
    }

    /**
     * Attaches the draft data shared under ChooseLyricsFragment. The cast throws if that scoped
     * data is not an MVDraftScopedData, and sync and save both depend on this having run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel as MVSelectLyricsStyleViewModel).setDraftData(
            getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        )
    }
}
