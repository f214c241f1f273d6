/*
 * Describes a song used by an MV draft and derives its local storage files from hashes. Every path
 * comes from the companion helpers, which key files by urlHash when present and otherwise by the
 * MD5 of url; lyrics files prefer lyricsHash. The transient path fields are computed once at
 * construction and left out of serialization, so later changes to the mutable url do not move
 * them. createSong parses lyricsSavePath with the parser that lyricsType selects.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import app.storage2.StorageDirs
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.renderer.base.lyrics.JsonSong
import tv.solrozo.renderer.base.lyrics.KrcSong
import tv.solrozo.renderer.base.lyrics.LrcSong
import tv.solrozo.renderer.base.lyrics.Song

/**
 * MV 的歌曲信息
 */
@Serializable
data class MVAudio(
    /// 歌曲路径
    var url: String,
    val cover: String,
    var title: String,
    val artist: String,
    val duration: Int,
    val importType: ImportType,
    val tag: List<String> = emptyList(),
    var lyricsType: LyricsType = LyricsType.Lrc,
    var uploadPath: String? = null,
    val urlHash: String? = null,
    val lyricsHash: String? = null,
    val onlineData: MVOnlineSong? = null,
    val modify: Boolean? = false,
) : BaseModel() {

    /**
     * A getter, so unlike the transient paths it follows the current url whenever urlHash is null.
     */
    val hash: String
        get() = hashOf(urlHash, url)

    /**
     * Fixed at construction: reassigning url later leaves this file unchanged.
     */
    @Transient
    val audioSavePath = audioFile(urlHash, url)

    /**
     * 高清音频存储地址
     */
    @Transient
    val hdAudioSavePath = audioFile(MD5Utils.stringMd5(onlineData?.hdPath ?: ""), "")

    /**
     * 伴奏音频存储地址
     */
    @Transient
    val accompanySavePath = audioFile(MD5Utils.stringMd5(onlineData?.accompanyPath ?: ""), "")

    /**
     * 高清伴奏音频存储地址
     */
    @Transient
    val hdAccompanySavePath = audioFile(MD5Utils.stringMd5(onlineData?.hdAccompanyPath ?: ""), "")

    /**
     * lyricsHash wins when set, e.g. "abc" gives getLyricsFile("abc"); when it is null the key
     * falls back to hashOf(urlHash, url).
     */
    @Transient
    val lyricsSavePath = lyricsFile(lyricsHash, urlHash, url)

    /**
     * 重写歌词存储地址
     */
    @Transient
    val rewriteLyricsSavePath = rewriteLyricsFile(lyricsHash, urlHash, url)

    /**
     * Unlike the lyrics and rewrite paths, this ignores lyricsHash.
     */
    @Transient
    val transformLyricsSavePath = transformLyricsFile(urlHash, url)

    /**
     * 原始歌词存储地址
     */
    @Transient
    val originalLyricsSavePath = lyricsFile(null, urlHash, url)

    /**
     * MV类型
     * MVDraftSongType.Recite(存在歌曲才是跟读类)
     */
    fun getSongType() : MVDraftSongType {
        // A null onlineData, or songType Song, yields MV.
        return if (onlineData != null && onlineData.songType != MVOnlineSongType.Song) {
            MVDraftSongType.Recite
        } else {
            MVDraftSongType.MV
        }
    }


    fun createSong(): Song {
        // Exhaustive over LyricsType; all three parsers get the same path, duration and trailing
        // arguments.
        return when (lyricsType) {
            LyricsType.Krc -> KrcSong().init(lyricsSavePath.absolutePath, null, duration, 0)
            LyricsType.Json -> JsonSong().init(lyricsSavePath.absolutePath, null, duration, 0)
            LyricsType.Lrc -> LrcSong().init(lyricsSavePath.absolutePath, null, duration, 0)
        }
    }

    companion object {
        /**
         * urlHash "x" returns "x"; a null urlHash returns the MD5 of url.
         */
        fun hashOf(urlHash: String?, url: String) = urlHash ?: MD5Utils.stringMd5(url)
        fun audioFile(urlHash: String?, url: String): File = StorageDirs.getAudioFile(hashOf(urlHash, url))
        /**
         * Not cached in a field; a new File in the temp directory is built on each call.
         */
        fun tempFile(urlHash: String?, url: String): File = File(FileNameBuilder.tempDir, hashOf(urlHash, url))
        fun lyricsFile(lyricsHash: String?, urlHash: String?, url: String): File = StorageDirs.getLyricsFile(lyricsHash ?: hashOf(urlHash, url))
        fun rewriteLyricsFile(lyricsHash: String?, urlHash: String?, url: String): File = StorageDirs.getRewriteLyricsFile(lyricsHash ?: hashOf(urlHash, url))
        fun transformLyricsFile(urlHash: String?, url: String): File = StorageDirs.getTransformLyricsFile(hashOf(urlHash, url))
    }
}
