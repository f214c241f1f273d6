package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.coroutines.delay
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager

/**
 * Loading is set true on entry and back to false in the finally block, even on the early return
 * for an empty singer id. Any failure shows one generic toast.
 */
internal suspend fun submitRenderSong(presenter: VoicePresenter, singerId: String?) {
    with(presenter) {
        with(viewModel as VoiceViewModel) {
            try {
                renderingLiveData.postValue(true)
                // A non-null singerId takes precedence over the stored usedSingerId. If both are
                // missing, the method returns without making a request.
                val renderSingerId = singerId ?: this.usedSingerId ?: ""
                if (renderSingerId.isEmpty()) {
                    return
                }
                StatUtils.logEvent("gallery_audio_render")
                val result = NetworkManager.request(
                    RenderSongSubmitRequest(
                        audio.onlineData?.songId ?: 0,
                        renderSingerId,
                        AccountManager.accountData?.name ?: "",
                        rewritePlan?.name ?: "",
                        rewritePlan?.lyrics?.map { it.toLyricItem() } ?: emptyList()
                    ), TaskIdResponse::class
                ).data
                delay(5000)
                var renderSong: RenderSong
                var complete = false
                // poll the render task every 5 seconds until it succeeds or fails
                while (true) {
                    renderSong = NetworkManager.request(
                        RenderSongQueryRequest(result.task_id),
                        RenderSong::class
                    ).data
                    if (renderSong.success_info != null) {
                        complete = true
                    }
                    // This check runs before the break, so if both success_info and fail_info are
                    // set, the failure is thrown.
                    if (renderSong.fail_info != null) {
                        throw BusinessException(renderSong.fail_info?.msg)
                    }
                    if (complete) {
                        break
                    }
                    delay(5000)
                }
                StatUtils.logEvent("gallery_audio_render_end")
                // The singer id is stored only after a successful render.
                this.usedSingerId = renderSingerId
                renderSongLiveData.postValue(renderSong)
            } catch (e: Throwable) {
                showMessage("出错了，请重试")
            } finally {
                renderingLiveData.postValue(false)
            }
        }
    }
}
