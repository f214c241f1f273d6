/*
 * Runs a song search screen that builds an album draft from chosen photos and videos. searchSong
 * fetches page 1 for a keyword and resets paging. loadMoreSong appends later pages. Both share
 * page, keyword, hasMore and isLoadingMore on SearchGallerySongViewModel. startGallery downloads
 * the picked song, its lyrics and its accompaniment, repeats photos until the materials cover the
 * song, starts a draft and opens the lyrics screen. An ExoPlayer built in onCreate previews song
 * URLs and is released in onDestroy, so playAudio and stopPlayer belong between those two calls.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsArguments
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.components.draft.model.materialToUserFile

class SearchGallerySongPresenter : BasePresenter() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlayer()
    }

    fun loadMoreSong() {
        (viewModel as SearchGallerySongViewModel).viewModelScope.launch {
            val model = (viewModel as SearchGallerySongViewModel)
            // This guard stops a second page request while one is running. isLoadingMore is set
            // before the suspending call and cleared in finally, so an exception cannot leave it
            // stuck.
            if (!model.isLoadingMore && model.hasMore) {
                model.isLoadingMore = true
                try {
                    val keyword = model.keyword
                    // The keyword and page are captured here so that the check after the response
                    // can tell whether searchSong replaced them while the request was pending.
                    val request = ClassifySearchRequest(keyword, model.page)
                    val response =
                        NetworkManager.request(request, GallerySongListResponse::class).data
                    // 请求期间页码已被新的搜索重置时，丢弃本次结果
                    if (request.page == model.page && keyword == model.keyword) {
                        if (response.list.isNotEmpty()) {
                            model.songs.also {
                                // The current list, or an empty one if it is null, is copied and a
                                // new list is assigned. Observers therefore receive a fresh value
                                // rather than a list that was changed in place.
                                val list = (it.value ?: listOf()).toMutableList()
                                list += response.list.map { it.toMVAudio() }
                                it.value = list.toList()
                            }
                            // Fetching page 2 leaves page at 3, which the next call requests.
                            model.page++
                            model.hasMore = true
                        } else {
                            model.hasMore = false
                        }
                    }
                } catch (e: Throwable) {
                    // A failed request keeps hasMore true and leaves page unchanged, so a later
                    // call retries the same page.
                    model.hasMore = true
                } finally {
                    model.isLoadingMore = false
                }
            }
        }
    }

    fun searchSong(name: String) {
        launchWithoutLoading {
            (viewModel as SearchGallerySongViewModel).keyword = name
            // This always requests page 1, then sets page to 2 so loadMoreSong continues after it.
            // The keyword is stored first, so an older loadMoreSong result fails its keyword check
            // and is dropped. postValue delivers the list on the main thread whichever thread runs
            // this block.
            val response = NetworkManager.request(
                ClassifySearchRequest(name, 1),
                GallerySongListResponse::class
            ).data
            (viewModel as SearchGallerySongViewModel).songs.postValue(
                response.list.map { it.toMVAudio() }
            )
            (viewModel as SearchGallerySongViewModel).page = 2
            (viewModel as SearchGallerySongViewModel).hasMore = true
        }
    }


    fun startGallery(audio: MVAudio) {
        launchWithoutLoading {
            audio.lyricsSavePath.delete()
            OnlineSongUtils.downloadOnlineSongAndLyrics(audio)
            val draft = MVDraft(MVSongConfig(audio)).apply {
                userConfig.freeStyle = true
                is_album = true
                userConfig.imageList = (viewModel.arguments as SearchGallerySongArguments).images
            }
            // This runs after the draft is built because it reads useHDAudio from the draft's song
            // config to choose which accompaniment track to fetch.
            downloadAccompaniment(draft.songConfig)
            val materials = (getScopedData(ChooseGalleryMaterialFragment::class.java, ChooseGalleryMaterialData::class.java) as ChooseGalleryMaterialData).materials.toMutableList()
            // Photos are appended to this copy, so the segment built below includes the padding
            // and the chosen list stays as it was.
            padMaterials(materials, audio)

            // Any existing segments are replaced by a single segment holding every material,
            // padded photos included, each converted for the draft's shape.
            draft.userConfig.segments.clear()
            draft.userConfig.segments.add(
                MVUserSegmentConfig(
                    materials.map { it.materialToUserFile(draft.shape) }.toMutableList()
                )
            )

            // The draft is prepared (template, files) before the lyrics screen copies it from its arguments.
            CreateManager.startDraft(draft)
            // The lyrics screen seeds its scoped data from the draft in its arguments.
            screenNavigator?.openWithArguments(ChooseLyricsFragment::class.java, ChooseLyricsArguments(draft, null, null))
            // This is not awaited.
            (viewModel as SearchGallerySongViewModel).viewModelScope.launch(Dispatchers.IO) {
                DraftManager.setEditingDraft(draft)
            }
            // The song is added to the choose-song history only after every earlier step in this
            // block has completed without throwing.
            MVChooseSongHistory.getData().addHistory(audio)
        }
    }

    /**
     * This is assigned only in onCreate, so calling playAudio or stopPlayer earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var player: ExoPlayer

    private fun initPlayer() {
        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            )
            .build()
    }

    fun playAudio(audioFile: MVAudio) {
        // setMediaItem replaces whatever item was loaded. Because playWhenReady is already true,
        // playback starts once prepare has the new item ready.
        player.playWhenReady = true
        player.setMediaItem(
            androidx.media3.common.MediaItem.fromUri(
                android.net.Uri.parse(
                    audioFile.url
                )
            )
        )
        player.prepare()
    }

    fun stopPlayer() {
        player.stop()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    /**
     * Downloads only the HD or only the regular accompaniment, depending on useHDAudio. A null or
     * empty path skips the download silently. Otherwise the path is resolved to a CDN URL, and the
     * call suspends until the file is saved.
     */
    private suspend fun downloadAccompaniment(songConfig: MVSongConfig) {
        if (songConfig.useHDAudio) {
            (songConfig.audio.onlineData?.hdAccompanyPath ?: "").apply {
                if (this.isNotEmpty()) {
                    val url = UrlResolver.getCdnUrl(this)
                    NetworkManager.downloadAwait(url, songConfig.audio.hdAccompanySavePath)
                }
            }
        } else {
            (songConfig.audio.onlineData?.accompanyPath ?: "").apply {
                if (this.isNotEmpty()) {
                    val url = UrlResolver.getCdnUrl(this)
                    NetworkManager.downloadAwait(url, songConfig.audio.accompanySavePath)
                }
            }
        }
    }

    /**
     * 把提供的图片素材循环追加若干遍（每张按 6000 毫秒计），直到填充足够长时间
     * @param materials 选择的素材列表
     * @param audio 选择的配乐
     */
    private fun padMaterials(materials: MutableList<Material>, audio: MVAudio) {
        // Video lengths are subtracted as they are, while each photo counts as 6000 ms.
        val videos = materials.filter { it.type == MaterialType.Video }
        val photos = materials.filter { it.type == MaterialType.Photo }
        if (photos.isEmpty()) {
            return
        }

        (photos.size * 6000).let { totalPhotoDuration ->
            var pointer = 0
            videos.sumOf {
                it.videoDuration
            }.let {
                // This is the time still uncovered, in milliseconds, with video durations
                // multiplied by 1000. Example: a 60000 ms song, one 20 s video and two photos give
                // 60000 − 20000 − 12000 = 28000.
                audio.duration - it * 1e3 - totalPhotoDuration
            }.let {
                if (it > 0) {
                    var filled = 0
                    // Photos are appended round-robin, 6000 ms per append, until filled reaches
                    // the gap, so the last photo may overshoot it. With the example's 28000 ms,
                    // five photos are added (p0, p1, p0, p1, p0), giving filled = 30000.
                    while (filled < it) {
                        materials.add(
                            photos[
                                    (pointer++) % photos.size
                            ]
                        )
                        filled += 6000
                    }
                }
            }
        }
    }
}
