/*
 * Converts between the stored config model (MVConfig types) and the editable draft model (MVDraft
 * and MVUser types), in both directions. toDraft walks a config down through its segments, files,
 * recordings, templates and audio. Along the way it builds MVDraftFile records that pair local
 * file paths with CDN logo URLs. toConfig walks a draft back the same way, calling updateDataPath
 * on each user file before reading its data. Loading writes the lyrics text to lyricsSavePath, and
 * toConfigAudio later reads that same file back, so saving relies on that file existing.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import java.io.FileNotFoundException
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.renderer.base.core.RenderContext

fun MVConfigCustomTemplate.toUserCustomTemplate() = MVUserConfigCustomTemplate(
    video, text?.toUserCustomTextTemplate()
)

fun MVConfigCustomTextTemplate.toUserCustomTextTemplate() = MVUserConfigCustomTextTemplate(
    lyrics, header, text?.toUserCustomTextTemplateText()
)

fun MVConfigCustomTextTemplateText.toUserCustomTextTemplateText() = MVUserConfigCustomTextTemplateText().apply {
    title = this@toUserCustomTextTemplateText.title?.toUserCustomText()
    subtitle = this@toUserCustomTextTemplateText.subtitle?.toUserCustomText()
    editor = this@toUserCustomTextTemplateText.editor?.toUserCustomText()
    lyrics = this@toUserCustomTextTemplateText.lyrics?.toUserCustomText()
}

fun MVConfigCustomText.toUserCustomText() = MVUserConfigCustomText(
    font, text_color, border_color, size_ratio, speed_ratio, text_mask
)

fun MVConfigFileOptionsInfo.toUserFileOptionsInfo() = MVUserConfigFileOptionsInfo(
    flip, scale
)

fun MVConfigAudioEffect.toUserAudioEffect(): MVUserConfigAudioEffect {
    return MVUserConfigAudioEffect(name, params)
}

fun MVConfigAudioEffectChain.toUserAudioEffectChain(): MVUserConfigAudioEffectChain {
    return MVUserConfigAudioEffectChain(id, effects.map { it.toUserAudioEffect() })
}

fun MVConfigRecording.toUserRecording(): MVUserConfigRecording {
    return MVUserConfigRecording(
        path,
        offset,
        offset_adjustment,
        audio_file,
        denoise_audio_file,
        denoise,
        volume,
        earphone,
        logo_path,
        effect?.toUserAudioEffectChain(),
        equalizer?.toUserAudioEffectChain()
    )
}

fun MVConfigRect.toUserRect() = MVUserConfigRect(
    x, y, w, h, video_width, video_height
)

/**
 * A null compress_path becomes an empty string on the way in, while toConfigSegmentFile passes it
 * back unchanged, so a round trip turns null into "".
 */
fun MVConfigSegmentFile.toUserSegmentFile() = MVUserConfigSegmentFile(
    path,
    compress_path ?: "",
    logo_path,
    type,
    rect_h?.toUserRect(),
    rect_s?.toUserRect(),
    rect_v?.toUserRect(),
    rotate,
    start,
    end,
    duration,
    width,
    height,
    scene,
    options?.toUserFileOptionsInfo()
)

/**
 * Builds a user file from a picked material rather than from a config. The segment file's path
 * fields are left blank, and the material's own path and compress path go into the MVDraftFile
 * instead. A crop rect is attached only when x, y, w and h are all non-negative. For example, x=0,
 * y=0, w=100, h=200 gives scale null and a crop of (0.0, 0.0, 100.0, 200.0) for the shape. With
 * x=-1 there is no crop and the scale is 1.1.
 */
fun Material.materialToUserFile(shape: Shape): MVUserFile {
    // This uses the same non-negative test as the crop check below; keep both in step or a file
    // could get both a scale and a crop, or neither.
    val shouldFitAll = if (x >= 0 && y >= 0 && w >= 0 && h >= 0) null else 1.1
    val userFile = MVUserConfigSegmentFile(
        path = "",
        compress_path = "",
        logo_path = "",
        type = when (type) {
            // The when is used as a value with no else branch, so it must cover every
            // MaterialType.
            MaterialType.Video -> UserFileType.VIDEO.value
            MaterialType.Photo -> UserFileType.PHOTO.value
        },
        rotate = rotate,
        start = start,
        end = end,
        duration = duration,
        width = width,
        height = height,
        scene = scene?.toConfigSceneInfo(),
        options = MVUserConfigFileOptionsInfo(false, shouldFitAll)
    )

    val draftFile = MVDraftFile(
        path,
        thumbnail,
        scene?.compress_path,
        scene?.logo_path,
        compressPath
    )

    return MVUserFile(
        userFile,
        draftFile,
        false,
        is_face,
        face_type
    ).also {
        if (x >= 0 && y >= 0 && w >= 0 && h >= 0) {
            it.setCropRect(shape, MVUserConfigRect(x.toDouble(), y.toDouble(), w.toDouble(), h.toDouble(), videoWidth, videoHeight))
        }
    }
}

fun MVConfigOverlaySegmentFile.toUserOverlayFile(): MVUserOverlayFile {
    // Fall back to the scene logo when the file has none
    val logoPath = file.logo_path.ifEmpty { file.scene?.logo_path }.takeUnless { it.isNullOrEmpty() }
    val userSegmentFile = file.toUserSegmentFile()
    val draftFile = MVDraftFile(
        path = file.localPath.absolutePath,
        logoPath = logoPath?.let { UrlResolver.getCdnUrl(it) } ?: "",
        compressPath = file.compress_path,
        uploadLogoPath = logoPath
    )
    // Overlay files pass true as the third MVUserFile argument, as segment files do and unlike
    // materialToUserFile.
    return MVUserOverlayFile(MVUserFile(userSegmentFile, draftFile, true), alpha)
}

fun MVConfigOverlaySegment.toUserOverlaySegmentConfig() = MVUserOverlaySegmentConfig(
    files.map { it.toUserOverlayFile() }.toMutableList(), template
)

/**
 * The denoised audio draft file exists only when denoise_audio_file is set. The recording's logo
 * is resolved directly, with no scene fallback and no null check.
 */
fun MVConfigRecording.toUserRecordingFile(): MVUserRecordingFile {
    val file = denoise_audio_file?.let { file ->
        MVDraftFile(path = file.localPath.absolutePath, compressPath = file.path)
    }
    val userRecording = toUserRecording()
    val recordingDraftFile = MVDraftFile(
        path = localPath.absolutePath,
        logoPath = UrlResolver.getCdnUrl(logo_path),
        compressPath = path,
        uploadLogoPath = logo_path
    )
    val audioDraftFile = MVDraftFile(
        path = audio_file.localPath.absolutePath,
        compressPath = audio_file.path
    )
    return MVUserRecordingFile(
        userRecording,
        recordingDraftFile,
        audioDraftFile,
        file
    )
}

fun MVConfigSegment.toUserSegmentConfig(isPost: Boolean, isPostByRecord: Boolean): MVUserSegmentConfig {
    // The overlay is kept only when both isPost and isPostByRecord are true; in every other case
    // it is dropped.
    val overlaySegment = if (!isPost || !isPostByRecord) null else overlay?.toUserOverlaySegmentConfig()
    // Files are first filtered by shouldContain with the same two flags. Each kept file gets the
    // same logo fallback as overlay files. Missing scene face data defaults to false and -1.
    val userFiles = files
        .filter { file ->
            file.shouldContain(isPost, isPostByRecord)
        }
        .map {
            // Fall back to the scene logo when the file has none
            val logoPath = it.logo_path.ifEmpty { it.scene?.logo_path }.takeUnless { path -> path.isNullOrEmpty() }
            val userSegmentFile = it.toUserSegmentFile()
            val draftFile = MVDraftFile(
                path = it.localPath.absolutePath,
                logoPath = logoPath?.let { path -> UrlResolver.getCdnUrl(path) } ?: "",
                compressPath = it.compress_path,
                uploadLogoPath = logoPath
            )
            MVUserFile(
                userSegmentFile,
                draftFile,
                true,
                it.scene?.is_face ?: false,
                it.scene?.face_type ?: -1
            )
        }
        .toMutableList()
    // The segment recording is a segment file, not an MVConfigRecording, so it is built exactly
    // like the regular files above.
    val recordingFile = recording?.let { recording ->
        val logoPath = recording.logo_path.ifEmpty { recording.scene?.logo_path }.takeUnless { it.isNullOrEmpty() }
        val record = recording.toUserSegmentFile()
        val draftFile = MVDraftFile(
            path = recording.localPath.absolutePath,
            logoPath = logoPath?.let { UrlResolver.getCdnUrl(it) } ?: "",
            compressPath = recording.compress_path,
            uploadLogoPath = logoPath,
        )
        MVUserFile(
            record,
            draftFile,
            true,
            recording.scene?.is_face ?: false,
            recording.scene?.face_type ?: -1
        )
    }

    return MVUserSegmentConfig(
        userFiles,
        overlaySegment,
        recordingFile,
        is_recording,
        score,
        start,
        end
    )
}

/**
 * A FileNotFoundException can surface from toAudio when it writes the lyrics file.
 */
@Throws(FileNotFoundException::class)
fun MVConfig.toDraft(isPost: Boolean, isPostByRecord: Boolean): MVDraft {
    val segments = segments.map { segment ->
        segment.toUserSegmentConfig(isPost, isPostByRecord)
    }.toMutableList()
    val userConfig = MVUserConfig().also {
        // Null title, subtitle and editor become empty strings, and the draft title below relies
        // on this empty-string check.
        it.title = title ?: ""
        it.subtitle = subtitle ?: ""
        it.editor = editor ?: ""
        it.freeStyle = free_style
        it.segments = segments
        it.recordings = recordings.map { recording -> recording.toUserRecordingFile() }.toMutableList()
        it.templateConfig = template
        it.customTemplateConfig = custom_template?.toUserCustomTemplate()
        it.hideHeader = hide_header
        it.hideLyrics = hide_lyrics
        it.isAutoFillAll = is_auto_fill_all
        // The album is always cleared on load. toConfig writes an album back only when one has
        // been set on the draft since.
        it.album = null
        it.rewritePlan = rewritePlan
        it.singer = singer
        it.callWord = callWord
        // A null flag counts as shown: only an explicit false hides the logo.
        it.show_ai_logo = show_ai_logo != false
        it.renderState = renderState
    }

    // The song's isPost flag comes from whether a rewritePlan is present, not from this method's
    // isPost parameter.
    return MVDraft(audio.toSongConfig(rewritePlan != null), userConfig, Shape.fromIndex(shape)).also {
        // When the user title is empty, the draft title falls back to the song title from the
        // audio.
        it.title = if (userConfig.title.isEmpty()) it.songConfig.audio.title else userConfig.title
    }
}

fun MVConfigAudioOnlineData.toOnlineSong(): MVOnlineSong {
    return MVOnlineSong(
        song_id,
        MVOnlineSongType.fromIndex(song_type),
        karaoke,
        lrc_path,
        krc_path,
        accompaniment_path ?: "",
        hd_path,
        hd_accompaniment_path,
        play_volume
    )
}

@Throws(FileNotFoundException::class)
fun MVConfigAudio.toAudio(isPost: Boolean): MVAudio {
    // An unrecognised lyrics_type value falls back to Lrc rather than failing.
    val type = when {
        lyrics_type == LyricsType.Krc.value -> LyricsType.Krc
        lyrics_type == LyricsType.Lrc.value -> LyricsType.Lrc
        lyrics_type == LyricsType.Json.value -> LyricsType.Json
        else -> LyricsType.Lrc
    }

    // The audio path is stored three ways: as a CDN URL, raw, and as its MD5 hash. modify is true
    // if the config flag is true or isPost is set, so a null flag with isPost false gives false.
    return MVAudio(
        UrlResolver.getCdnUrl(audio_path),
        cover,
        song_name,
        artist,
        duration,
        ImportType.fromValue(import_type),
        tag,
        type,
        audio_path,
        MD5Utils.stringMd5(audio_path),
        lyrics_hash,
        online_data?.toOnlineSong(),
        modify == true || isPost
    ).also {
        // This writes the lyrics text to disk as a side effect of conversion; any write failure
        // propagates to the caller.
        it.lyricsSavePath.writeText(lyrics)
    }
}

@Throws(FileNotFoundException::class)
fun MVConfigAudio.toSongConfig(isPost: Boolean): MVSongConfig {
    // The second, third and fourth arguments are fixed at false, null and null for every loaded
    // song; the rest come from the config audio.
    return MVSongConfig(
        toAudio(isPost),
        false,
        null,
        null,
        check_all,
        start,
        end,
        volume,
        pitch
    )
}

/**
 * Before each user file's data is read, updateDataPath is called on it so the stored path reflects
 * that call. The lyrics duration is converted from seconds to whole milliseconds. For example, 2.5
 * gives 2500, and null gives 0. templateConfig is asserted non-null, so a draft without a template
 * throws here.
 */
fun MVDraft.toConfig(): MVConfig {
    return MVConfig(
        title = userConfig.title,
        subtitle = userConfig.subtitle,
        editor = userConfig.editor,
        free_style = userConfig.freeStyle,
        hide_header = userConfig.hideHeader,
        hide_lyrics = userConfig.hideLyrics,
        is_auto_fill_all = userConfig.isAutoFillAll,
        segments = userConfig.segments.map { userSegmentConfig ->
            val files = userSegmentConfig.files.map { userConfigFile ->
                userConfigFile.updateDataPath()
                // Data must be read only after updateDataPath on the line above, or the config
                // gets the path from before that call.
                userConfigFile.data.toConfigSegmentFile()
            }
            val overlay = userSegmentConfig.overlay?.toConfigOverlaySegment()
            val recording = userSegmentConfig.recording?.let { userConfigRecordingFile ->
                userConfigRecordingFile.updateDataPath()
                // The segment recording goes through the same update-then-read order as the files.
                userConfigRecordingFile.data.toConfigSegmentFile()
            }
            MVConfigSegment(
                files = files,
                overlay = overlay,
                score = userSegmentConfig.score,
                recording = recording,
                is_recording = userSegmentConfig.isRecording,
                lyrics = MVConfigLyricsInfo(
                    content = userSegmentConfig.lyricsLineString ?: "",
                    duration = ((userSegmentConfig.totalSeconds ?: 0.0) * 1000).toInt(),
                    start = userSegmentConfig.lyricsLineStart ?: 0
                ),
                start = userSegmentConfig.start,
                end = userSegmentConfig.end
            )
        },
        album = userConfig.album?.toConfigAlbum(),
        recordings = userConfig.recordings.map { userConfigRecordingFile ->
            userConfigRecordingFile.updateDataPath()
            // Recordings follow the same update-then-read order before being converted back to
            // MVConfigRecording.
            userConfigRecordingFile.data.toConfigRecording()
        },
        audio = songConfig.toConfigAudio(),
        shape = shape.index,
        template = userConfig.templateConfig!!,
        custom_template = userConfig.customTemplateConfig?.toConfigCustomTemplate(),
        renderer_version = RenderContext.versionCode,
        rewritePlan = userConfig.rewritePlan,
        singer = userConfig.singer,
        show_ai_logo = userConfig.show_ai_logo,
        callWord = userConfig.callWord,
        renderState = userConfig.renderState
    )
}

fun MVUserConfigAlbum.toConfigAlbum() = MVConfigAlbum(
    segments = segments.map { userConfigAlbumSegment -> userConfigAlbumSegment.toConfigAlbumSegment() }
)

fun MVUserConfigAlbumSegment.toConfigAlbumSegment() = MVConfigAlbumSegment(
    files = files.map { userConfigFile ->
        userConfigFile.updateDataPath()
        // Album files are updated before conversion, the same as segment files.
        userConfigFile.data.toConfigSegmentFile()
    }.toMutableList(),
    template = templateConfig
)

/**
 * A null upload path becomes "", a null start becomes 0 and a null end becomes -1. The lyrics are
 * read back from lyricsSavePath, so a missing file throws here.
 */
fun MVSongConfig.toConfigAudio(): MVConfigAudio {
    return MVConfigAudio(
        audio.uploadPath ?: "",
        isWholeSong,
        audio.duration,
        start ?: 0,
        end ?: -1,
        audio.tag,
        audio.lyricsSavePath.readText(),
        audio.lyricsType.value,
        audio.cover,
        audio.artist,
        audio.title,
        pitch,
        volume,
        audio.importType.value,
        audio.lyricsHash,
        audio.onlineData?.toConfigAudioOnlineData(),
        audio.modify
    )
}

/**
 * map { it } produces a new list holding the same parameter elements.
 */
fun MVUserConfigAudioEffect.toConfigAudioEffect() = MVConfigAudioEffect(name, params.map { it })

fun MVUserConfigAudioEffectChain.toConfigAudioEffectChain() = MVConfigAudioEffectChain(
    id, effects.map { it.toConfigAudioEffect() }
)

/**
 * The argument order here differs from toOnlineSong: accompanyPath and playVolume come before the
 * lrc and krc paths. Positions must match MVConfigAudioOnlineData's constructor, not the reverse
 * mapping's order.
 */
fun MVOnlineSong.toConfigAudioOnlineData() = MVConfigAudioOnlineData(
    songId,
    songType.index,
    karaoke,
    accompanyPath,
    playVolume,
    lrcPath,
    krcPath,
    hdPath,
    hdAccompanyPath
)

fun MVUserConfigCustomTemplate.toConfigCustomTemplate() = MVConfigCustomTemplate(
    video, text?.toConfigCustomTextTemplate()
)

fun MVUserConfigCustomTextTemplate.toConfigCustomTextTemplate() = MVConfigCustomTextTemplate(
    lyrics, header, text?.toConfigCustomTextTemplateText()
)

fun MVUserConfigCustomTextTemplateText.toConfigCustomTextTemplateText() = MVConfigCustomTextTemplateText(
    title = title?.toConfigCustomText(),
    subtitle = subtitle?.toConfigCustomText(),
    editor = editor?.toConfigCustomText(),
    lyrics = lyrics?.toConfigCustomText()
)

fun MVUserConfigCustomText.toConfigCustomText() = MVConfigCustomText(
    font, text_color, border_color, size_ratio, speed_ratio, text_mask
)

fun MVUserConfigFileOptionsInfo.toConfigFileOptionsInfo() = MVConfigFileOptionsInfo(
    flip, scale
)

/**
 * Each overlay file's data path is updated before it is converted, as with segment files.
 */
fun MVUserOverlaySegmentConfig.toConfigOverlaySegment() = MVConfigOverlaySegment(
    files.map { userOverlayFile ->
        userOverlayFile.file.updateDataPath()
        userOverlayFile.toConfigOverlaySegmentFile()
    }, templateConfig
)

fun MVUserOverlayFile.toConfigOverlaySegmentFile(): MVConfigOverlaySegmentFile {
    return MVConfigOverlaySegmentFile(
        file = file.data.toConfigSegmentFile(),
        alpha = alpha
    )
}

/**
 * This is the field-for-field reverse of toUserRecording, with the effect and equalizer chains
 * converted back when present.
 */
fun MVUserConfigRecording.toConfigRecording() = MVConfigRecording(
    path,
    offset,
    offset_adjustment,
    audio_file,
    denoise_audio_file,
    denoise,
    volume,
    earphone,
    logo_path,
    effect?.toConfigAudioEffectChain(),
    equalizer?.toConfigAudioEffectChain()
)

fun MVUserConfigRect.toConfigRect() = MVConfigRect(x, y, w, h, video_width, video_height)

fun MaterialSceneInfo.toConfigSceneInfo() = MVConfigSceneInfo(
    id,
    logo_path,
    path,
    compress_path,
    md5,
    user_id
)

/**
 * compress_path and scene are passed through unchanged. Rects and options are converted back only
 * when they are non-null.
 */
fun MVUserConfigSegmentFile.toConfigSegmentFile() = MVConfigSegmentFile(
    path,
    compress_path,
    logo_path,
    type,
    rect_h?.toConfigRect(),
    rect_s?.toConfigRect(),
    rect_v?.toConfigRect(),
    rotate,
    start,
    end,
    duration,
    width,
    height,
    scene,
    options?.toConfigFileOptionsInfo()
)
