/*
 * Drives the single-work screen's VIP recovery, gift lookup and voting, and posts results into
 * UserSingleWorkViewModel's LiveData. submitVipRecovery sends one recovery request and reports
 * SubmitSuccess, Success or Failed. startQueryProgress launches a polling coroutine. Inside it,
 * pollRecoveryStatus and scheduleProgressQuery call each other, asking for the status once a
 * second until the work completes, fails or the job is cancelled. The job field holds the latest
 * polling coroutine, and onDestroy cancels it to stop the loop.
 */
package tv.solrozo.modules.main.user

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.LoadingEvent
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.modules.main.activity.ActivityVoteRequest
import tv.solrozo.modules.main.activity.BestGiftRequest
import tv.solrozo.modules.main.activity.GetWorkGiftDetailResponse
import tv.solrozo.modules.main.mine.VipRecoverResponse
import tv.solrozo.modules.main.mine.VipRecoverResponseStatus
import tv.solrozo.modules.main.mine.VipRecoverState
import org.greenrobot.eventbus.EventBus

class UserSingleWorkPresenter : BasePresenter() {
    /**
     * The `as` cast throws if this presenter is attached to a view model of any other type.
     */
    private val vm: UserSingleWorkViewModel
        get() = viewModel as UserSingleWorkViewModel

    val workId: Int
        get() = (viewModel as UserSingleWorkViewModel).arguments.work.id

    /**
     * This is a getter with no backing field, so cache slot 0 is asked again on every read, using
     * the work id and its video's deleted flag.
     */
    val isWorkCached: Boolean
        get() {
            val work = (viewModel as UserSingleWorkViewModel).arguments.work
            return MyWorkManager.getCache(0).isCached(work.id, work.video.deleted, null)
        }

    /**
     * Each startQueryProgress call replaces this handle, so only the most recent polling launch is
     * checked and cancelled.
     */
    var job: Job? = null

    // Business errors end the recovery as failed; any other error retries after a delay.
    private suspend fun pollRecoveryStatus() {
        val response: VipRecoverResponse

        try {
            // Once onDestroy has cancelled the job, the loop ends here before another request is
            // sent.
            if (job?.isCancelled == true) {
                return
            }

            // If the video has no user, the owner id is sent as 0.
            response = NetworkManager.request(
                OtherVipRecoverRequest(
                    workId,
                    (viewModel as UserSingleWorkViewModel).arguments.work.video.user?.id ?: 0
                ), VipRecoverResponse::class
            ).data
        } catch (e: NetworkBusinessException) {
            (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Failed)
            return
        } catch (e: Throwable) {
            // Failures that are not business errors keep polling instead of ending the flow.
            scheduleProgressQuery()
            return
        }

        // Errors raised while handling the response are split the same way: business errors end as
        // Failed, and anything else retries.
        try {
            when (response.status) {
                VipRecoverResponseStatus.Queuing.index -> {
                    scheduleProgressQuery()
                }
                // Only Rendering posts progress, so during Queuing observers keep the last value
                // they saw.
                VipRecoverResponseStatus.Rendering.index -> {
                    (viewModel as UserSingleWorkViewModel).progress.postValue(response.progress)
                    scheduleProgressQuery()
                }
                VipRecoverResponseStatus.Completed.index -> {
                    // A completed job without both URLs cannot be cached, so it counts as Failed
                    // and polling stops.
                    if (response.url == null || response.cdn_url == null) {
                        (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Failed)
                        return
                    }

                    // The URLs are written to cache slot 0 before Success is posted.
                    MyWorkManager.getCache(0).setUrls(
                        workId,
                        response.cdn_url,
                        response.url
                    )

                    (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Success)
                }
                else -> {
                    (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Failed)
                }
            }
        } catch (e: NetworkBusinessException) {
            (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Failed)
        } catch (e: Throwable) {
            scheduleProgressQuery()
        }
    }

    /**
     * If the job is cancelled it returns without waiting. Otherwise it waits one second and
     * launches a fresh coroutine, so each poll runs in its own job instead of nesting calls.
     */
    private suspend fun scheduleProgressQuery() {
        if (job?.isCancelled == true) {
            return
        }

        delay(1000)
        startQueryProgress()
    }

    fun startQueryProgress() {
        // viewModelScope also ends the loop when the view model is cleared.
        job = (viewModel as UserSingleWorkViewModel).viewModelScope.launch {
            pollRecoveryStatus()
        }
    }

    /**
     * Sends an empty string and the owner id, which may be null. Any failure is only printed, and
     * bestGift keeps its previous value.
     */
    fun loadBestGift(activityId: Int, workId: Int) {
        (viewModel as UserSingleWorkViewModel).viewModelScope.launch {
            try {
                val response = NetworkManager.request(
                    BestGiftRequest(
                        activityId,
                        workId,
                        "",
                        (viewModel as UserSingleWorkViewModel).arguments.work.video.user?.id
                    ), GetWorkGiftDetailResponse::class
                ).data

                (viewModel as UserSingleWorkViewModel).bestGift.postValue(response.best_gift)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun submitVipRecovery() {
        val work = (viewModel as UserSingleWorkViewModel).arguments.work
        // The flag lives on the shared work argument and is set before the request, so repeated
        // calls while one is in flight return early.
        if (work.recoveringSubmitted) {
            return
        }

        work.recoveringSubmitted = true

        launchWithLoading {
            // Announces loading on the default EventBus before the request starts.
            EventBus.getDefault().post(LoadingEvent(true, 0, false, ""))

            val response = NetworkManager.request(
                OtherVipRecoverRequest(
                    workId,
                    (viewModel as UserSingleWorkViewModel).arguments.work.video.user?.id ?: 0
                ), VipRecoverResponse::class
            ).data
            // Statuses other than the three matched here post nothing.
            when (response.status) {
                // Resets progress to 0 and marks the work as recovering. Polling is not started
                // here, so startQueryProgress has to be called separately.
                VipRecoverResponseStatus.Queuing.index, VipRecoverResponseStatus.Rendering.index -> {
                    (viewModel as UserSingleWorkViewModel).arguments.work.isRecovering = true
                    (viewModel as UserSingleWorkViewModel).progress.postValue(0.0)
                    (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.SubmitSuccess)
                }
                VipRecoverResponseStatus.Completed.index -> {
                    if (response.url == null || response.cdn_url == null) {
                        (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Failed)
                        // Leaves only the launchWithLoading block, not submitVipRecovery.
                        return@launchWithLoading
                    }

                    MyWorkManager.getCache(0).setUrls(
                        workId,
                        response.cdn_url,
                        response.url
                    )

                    (viewModel as UserSingleWorkViewModel).state.postValue(VipRecoverState.Success)
                }
            }
        }
    }

    fun voteWork(onSuccess: () -> Unit) {
        (viewModel as UserSingleWorkViewModel).viewModelScope.launch {
            showLoading()

            try {
                // Only success or failure matters, so the body is read as EmptyModel. A missing
                // activity id is sent as 0.
                NetworkManager
                    .request(
                        ActivityVoteRequest(
                            (viewModel as UserSingleWorkViewModel).arguments.work.video.activity?.activity_id ?: 0,
                            workId
                        ),
                        EmptyModel::class
                    )

                showMessage("投票成功")
                // onSuccess runs only if the request did not throw, while hideLoading in finally
                // runs on both paths.
                onSuccess()
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first makes any pending pollRecoveryStatus or scheduleProgressQuery call
        // return at its cancellation check.
        job?.cancel()
        super.onDestroy()
    }
}
