/*
 * Asks the server for song tags derived from lyrics text.
 */
package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.http.NetworkManager

object AudioUtils {

    /**
     * 请求服务端获取音频的歌曲标签，失败时返回空列表
     */
    suspend fun fetchSongTag(lyrics: String): List<String> {
        // Any failure yields an empty list, indistinguishable from having no tags.
        return try {
            val response = NetworkManager.request(AudioTagRequest(lyrics), GetAudioTagResponse::class).data
            response.song_tag
        }
        catch (e: Throwable) {
            emptyList()
        }
    }
}
