package tv.solrozo.modules.solrozo.create.gallery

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
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.DraftConfigMapper
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

class ChooseGallerySongChildPresenter : BasePresenter() {

  lateinit var player: ExoPlayer

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val viewModel = viewModel as ChooseGallerySongChildViewModel
    val children = viewModel.arguments.songTag.children
    // With no child tags, tagId is -1, which is still sent as the tag for the first page and for
    // further loads.
    if (children.isNullOrEmpty()) {
      viewModel.tagId = -1
    } else {
      viewModel.tagId = children.first().id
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
    // A tag id of -1 selects the recommendation feed instead of the tag song list.
    if (viewModel.arguments.songTag.id == -1) {
      requestRecommendSongs()
    } else {
      requestTagSongs()
    }
  }

  fun loadMoreSongs() {
    val viewModel = viewModel as ChooseGallerySongChildViewModel
    if (viewModel.arguments.songTag.id == -1) {
      loadMoreRecommend()
    } else {
      loadMoreSong()
    }
  }

  fun requestTagSongs() {
    launchRequest {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      val request = SongListRequest(tagId = viewModel.tagId, page = 1)
      val response = NetworkManager.request(request, GallerySongListResponse::class).data
      viewModel.songs.postValue(
          response.list.map { it.toMVAudio() }
      )
      // Page 1 was just fetched, so the next load starts at page 2. Paging is reopened even if an
      // earlier load had ended it.
      viewModel.page = 2
      viewModel.hasMore = true
    }
  }

  private fun loadMoreSong() {
    viewModel.viewModelScope.launch {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      // Guards against overlapping loads: only one page request runs at a time, and none after an
      // empty page has ended paging.
      if (!viewModel.isLoading && viewModel.hasMore) {
        try {
          viewModel.isLoading = true
          val request = SongListRequest(tagId = viewModel.tagId, page = viewModel.page)
          val response = NetworkManager.request(request, GallerySongListResponse::class).data
          // The page may have moved while this request was suspended, for example after a fresh
          // first-page request reset it to 2; a stale response is dropped rather than appended
          // twice or out of order.
          if (request.page != viewModel.page) {
            return@launch
          }
          // An empty page is the only signal that ends paging; hasMore stays false until a
          // first-page request sets it back to true.
          if (response.list.isEmpty()) {
            viewModel.hasMore = false
          } else {
            // A new list is built and assigned so observers receive a changed value instead of the
            // same mutated instance.
            val updatedSongs = viewModel.songs.value.orEmpty().toMutableList().apply {
              addAll(response.list.map { it.toMVAudio() })
            }
            viewModel.songs.value = updatedSongs.toList()
            viewModel.page++
            viewModel.hasMore = true
          }
        } catch (_: Throwable) {
          // keep paging possible so the next load can retry
          viewModel.hasMore = true
        } finally {
          viewModel.isLoading = false
        }
      }
    }
  }

  private fun requestRecommendSongs() {
    launchRequest {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      val request = PlayerContainerCallback(1)
      val response = NetworkManager.request(request, GallerySongListResponse::class).data
      viewModel.songs.postValue(
          response.list.map { it.toMVAudio() }
      )
      viewModel.page = 2
      viewModel.hasMore = true
    }
  }

  fun loadMoreRecommend() {
    viewModel.viewModelScope.launch {
      val viewModel = viewModel as ChooseGallerySongChildViewModel
      if (!viewModel.isLoading && viewModel.hasMore) {
        try {
          viewModel.isLoading = true
          val request = PlayerContainerCallback(viewModel.page)
          val response = NetworkManager.request(request, GallerySongListResponse::class).data
          // The page may have moved while this request was suspended; a stale response is dropped
          // so the same page is not appended twice or out of order.
          if (request.page != viewModel.page) {
            return@launch
          }
          if (response.list.isEmpty()) {
            viewModel.hasMore = false
          } else {
            val updatedSongs = viewModel.songs.value.orEmpty().toMutableList().apply {
              addAll(response.list.map { it.toMVAudio() })
            }
            viewModel.songs.value = updatedSongs.toList()
            viewModel.page++
            viewModel.hasMore = true
          }
        } catch (_: Throwable) {
          // keep paging possible so the next load can retry
          viewModel.hasMore = true
        } finally {
          viewModel.isLoading = false
        }
      }
    }
  }

  fun startGallery(audio: MVAudio) {
    launchRequest {
      // The song is downloaded before the draft is built and the lyrics screen opens.
      OnlineSongUtils.ensureDownloaded(audio)
      val draft = MVDraft(MVSongConfig(audio))
      draft.userConfig.freeStyle = true
      draft._album = true
      // Throws when the material screen has no key, since the draft's segments are built from its
      // chosen materials.
      val materialsKey = navigator.keys.keyFor(ChooseGalleryMaterialFragment::class.java)
          ?: throw RuntimeException()
      val materialsData =
          navigator.find(materialsKey, ChooseGalleryMaterialData::class.java)
      val materials = materialsData.materials
      // Any default segments are replaced by one user segment holding every chosen material,
      // mapped for the draft's shape.
      draft.userConfig.segments.clear()
      draft.userConfig.segments.add(
          MVUserSegmentConfig(
              segments = materials.map { material ->
                DraftConfigMapper.toSegment(material, draft.shape)
              }.toMutableList()
          )
      )
      // The lyrics screen is opened first so that its key exists afterwards; the second lookup
      // below relies on that and throws if it still finds none.
      val createKeys =
          navigator.keys.keyFor(ChooseLyricsFragment::class.java)
              ?: navigator.keys.defaultKeyFor(ChooseLyricsFragment::class.java)
      navigator.open(createKeys)

      val draftKey =
          navigator.keys.keyFor(ChooseLyricsFragment::class.java) ?: throw RuntimeException()
      val scopedData =
          navigator.find(draftKey, MVDraftScopedData::class.java)
      scopedData.init(draft, null, null)
      // Saving the editing draft runs on the IO dispatcher in its own coroutine, so the steps
      // below do not wait for it.
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        DraftManager.setEditingDraft(draft)
      }
      // 将选择的歌曲添加到历史列表
      MVChooseSongHistory.instance().addHistory(audio)

      CreateManager.startDraft(draft)
    }
  }

  fun playAudio(audioFile: MVAudio) {
    // Playback starts by itself as soon as preparation finishes; any item already playing is
    // replaced.
    player.playWhenReady = true
    player.setMediaItem(MediaItem.fromUri(Uri.parse(audioFile.url)))
    player.prepare()
  }

  fun stopPlayback() {
    player.stop()
  }
}
