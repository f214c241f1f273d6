/*
 * Drives one tab of a gallery song picker. On creation it picks the tag to query and builds an
 * ExoPlayer for previews. First-page and paging requests go to the recommend endpoint or the tag
 * endpoint, depending on whether the argument tag id is -1. Songs, the next page and the paging
 * flags live in the shared view model. Paging coroutines skip work while a load is running and
 * drop responses whose page or tag has moved on. Picking a song builds an album draft from the
 * chosen gallery materials, starts it, opens the lyrics screen and records the song in history.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.modules.solrozo.create.components.draft.model.materialToUserFile
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsArguments
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

class ChooseGallerySongChildPresenter : BasePresenter() {
    /**
     * Typed view of the base view model; the cast throws ClassCastException if the presenter is
     * bound to any other view model type.
     */
    val screenModel: ChooseGallerySongChildViewModel get() = viewModel as ChooseGallerySongChildViewModel

  /**
   * Assigned in onCreate through initPlayer, so playAudio, stopPlayback and onDestroy all rely on
   * onCreate having run first.
   */
  lateinit var player: ExoPlayer

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val viewModel = viewModel as ChooseGallerySongChildViewModel
    val children = screenModel.arguments.songTag.children
    // The tag endpoint queries tagId, not the argument tag's own id. With children [7, 9], tagId
    // becomes 7; with null or no children it becomes -1.
    if (children.isNullOrEmpty()) {
      screenModel.tagId = -1
    } else {
      screenModel.tagId = children.first().id
    }
    initPlayer()
  }

  private fun initPlayer() {
    player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
        )
        .build()
  }

  fun requestInitialSongs() {
    val viewModel = viewModel as ChooseGallerySongChildViewModel
    // An argument tag id of -1 selects the recommend endpoint; any other id uses the tag endpoint
    // with tagId.
    if (screenModel.arguments.songTag.id == -1) {
      requestRecommendSongs()
    } else {
      requestTagSongs()
    }
  }

  fun loadMoreSongs() {
    val viewModel = viewModel as ChooseGallerySongChildViewModel
    if (screenModel.arguments.songTag.id == -1) {
      loadMoreRecommend()
    } else {
      loadMoreSong()
    }
  }

  fun requestTagSongs() {
    launchWithLoading {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      // Always page 1, so the posted list replaces anything already shown rather than appending to
      // it.
      val request = ClassifyListRequest(page = 1, classifyId = screenModel.tagId)
      val response = NetworkManager.request(request, GallerySongListResponse::class).data
      // postValue delivers on the main thread later, so songs.value can still hold the old list
      // right after this call.
      screenModel.songs.postValue(
          response.list.map { it.toMVAudio() }
      )
      // Page 2 is the next page to fetch. Setting canLoadMore re-enables paging after an earlier
      // empty page had stopped it.
      screenModel.page = 2
      screenModel.canLoadMore = true
    }
  }

  private fun loadMoreSong() {
    screenModel.viewModelScope.launch {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      // A call made while a request is in flight, or after an empty page, does nothing.
      if (!screenModel.loading && screenModel.canLoadMore) {
        try {
          screenModel.loading = true
          val request = ClassifyListRequest(page = screenModel.page, classifyId = screenModel.tagId)
          val response = NetworkManager.request(request, GallerySongListResponse::class).data
          // The page or tag may have moved while this request was suspended, for example after a
          // fresh first-page request reset the page to 2; a stale response is dropped rather than
          // appended twice, out of order or to another tag's list.
          if (request.page != screenModel.page || request.classifyId != screenModel.tagId) {
            return@launch
          }
          // An empty page ends paging until the next first-page request sets canLoadMore again.
          if (response.list.isEmpty()) {
            screenModel.canLoadMore = false
          } else {
            // Copies the current list and appends the new page, then assigns a new list instance
            // so observers receive a change.
            val updatedSongs = screenModel.songs.value.orEmpty().toMutableList().apply {
              addAll(response.list.map { it.toMVAudio() })
            }
            screenModel.songs.value = updatedSongs.toList()
            // The page advances only after a page is appended, so page 3 loaded makes the next
            // request ask for page 4.
            screenModel.page++
            screenModel.canLoadMore = true
          }
        } catch (_: Throwable) {
          // keep paging possible so the next load can retry
          screenModel.canLoadMore = true
        } finally {
          // Runs on success, on failure and on the stale-response return, so a dropped or failed
          // request never blocks later loads.
          screenModel.loading = false
        }
      }
    }
  }

  private fun requestRecommendSongs() {
    launchWithLoading {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      val request = ClassifyRecommendRequest(1)
      val response = NetworkManager.request(request, GallerySongListResponse::class).data
      screenModel.songs.postValue(
          response.list.map { it.toMVAudio() }
      )
      screenModel.page = 2
      screenModel.canLoadMore = true
    }
  }

  fun loadMoreRecommend() {
    screenModel.viewModelScope.launch {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      if (!screenModel.loading && screenModel.canLoadMore) {
        try {
          screenModel.loading = true
          val request = ClassifyRecommendRequest(screenModel.page)
          val response = NetworkManager.request(request, GallerySongListResponse::class).data
          // Only the page is compared because recommend requests carry no tag.
          if (request.page != screenModel.page) {
            return@launch
          }
          if (response.list.isEmpty()) {
            screenModel.canLoadMore = false
          } else {
            val updatedSongs = screenModel.songs.value.orEmpty().toMutableList().apply {
              addAll(response.list.map { it.toMVAudio() })
            }
            screenModel.songs.value = updatedSongs.toList()
            screenModel.page++
            screenModel.canLoadMore = true
          }
        } catch (_: Throwable) {
          // keep paging possible so the next load can retry
          screenModel.canLoadMore = true
        } finally {
          screenModel.loading = false
        }
      }
    }
  }

  fun startGallery(audio: MVAudio) {
    launchWithLoading {
      // Suspends until the song and its lyrics are downloaded, before any draft is built.
      OnlineSongUtils.downloadOnlineSongAndLyrics(audio)
      val draft = MVDraft(MVSongConfig(audio))
      draft.userConfig.freeStyle = true
      draft.is_album = true
      // Materials come from the gallery material screen's scoped data; the cast throws if that
      // data has another type.
      val materialsData =
          getScopedData(ChooseGalleryMaterialFragment::class.java, ChooseGalleryMaterialData::class.java) as ChooseGalleryMaterialData
      val materials = materialsData.materials
      // Replaces any segments with a single segment holding every chosen material, each converted
      // using the draft's shape.
      draft.userConfig.segments.clear()
      draft.userConfig.segments.add(
          MVUserSegmentConfig(
              files = materials.map { material ->
                material.materialToUserFile(draft.shape)
              }.toMutableList()
          )
      )
      // The draft is prepared (template, files) before the lyrics screen copies it from its arguments.
      CreateManager.startDraft(draft)
      // The lyrics screen seeds its scoped data from the draft in its arguments.
      screenNavigator?.openWithArguments(ChooseLyricsFragment::class.java, ChooseLyricsArguments(draft, null, null))
      // Runs in its own IO coroutine and is not awaited, so navigation and history recording go
      // ahead without waiting for the editing draft to be saved.
      screenModel.viewModelScope.launch(Dispatchers.IO) {
        DraftManager.setEditingDraft(draft)
      }
      // 将选择的歌曲添加到历史列表
      MVChooseSongHistory.getData().addHistory(audio)
    }
  }

  fun playAudio(audioFile: MVAudio) {
    // playWhenReady is set before prepare so playback starts as soon as the new item is ready;
    // setMediaItem replaces any previously playing preview.
    player.playWhenReady = true
    player.setMediaItem(MediaItem.fromUri(Uri.parse(audioFile.url)))
    player.prepare()
  }

  fun stopPlayback() {
    // stop halts playback but keeps the player usable for the next preview; only onDestroy
    // releases it.
    player.stop()
  }

  override fun onDestroy() {
    // The player is released before the base teardown and cannot be used afterwards.
    player.release()
    super.onDestroy()
  }
}
