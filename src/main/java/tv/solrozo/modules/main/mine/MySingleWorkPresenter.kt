/*
 * Backs a screen that shows one of the user's works, reading the work and its tab index from the
 * view model's arguments and posting results back through the view model's LiveData fields. URLs,
 * hidden and pinned states and covers go through the per-tab cache from MyWorkManager, while
 * downloads, deletes and album saves go through WorkManager. Most actions run inside
 * launchWithLoading and reach the server through NetworkManager. VIP recovery has two steps:
 * submitVipRecoveryTask submits the job, then queryVipRecoveryProgress polls once a second through
 * handlerQueryProgress and queryVipRecoveryProgressDelay. The latest polling coroutine is kept in
 * recoveryJob and cancelled in onDestroy.
 */
package tv.solrozo.modules.main.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.ui.work.SelectCoverArguments
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.ui.work.CoverSelectCallback
import tv.solrozo.components.work.DeleteWorkRequest
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.work.WorkSaveResult
import tv.solrozo.modules.main.activity.BestGiftRequest
import tv.solrozo.modules.main.activity.GetWorkGiftDetailResponse
import tv.solrozo.modules.main.activity.ActivityVoteRequest
import tv.solrozo.modules.main.mine.EnqueueRecoveryRequest
import tv.solrozo.modules.main.mine.RecoverQueueStatusRequest
import tv.solrozo.modules.main.mine.VipRecoverRequest
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.LoadingEvent

class MySingleWorkPresenter : BasePresenter(), CoverSelectCallback {

    /**
     * Unchecked cast, so a screen whose view model is any other type fails with ClassCastException
     * on first access.
     */
    private val vm: MySingleWorkViewModel
        get() = viewModel as MySingleWorkViewModel

    /**
     * Holds only the most recent polling coroutine, because each poll cycle replaces it with a
     * newly launched job.
     */
    var recoveryJob: Job? = null

    fun download(callback: (File) -> Unit) {
        launchWithLoading {
            val cache = MyWorkManager.getCache(vm.arguments.tabIndex)
            // Passes the work's own CDN and origin URLs with the id; only task.origin is used
            // below.
            val task = cache.getUrlPairOrDefault(workId(),
                vm.arguments.work.video.cdnUrl,
                vm.arguments.work.video.originUrl)
            val url = Uri.parse(task.origin)
            val file = WorkManager.downloadOrCopy(url, task.origin)
            // Runs only after the file is ready; if any earlier step throws, the callback is never
            // called.
            callback(file)
        }
    }

    fun downloadAndCopyToAlbum(callback: (WorkSaveResult) -> Unit){
        launchWithLoading {
            val cache = MyWorkManager.getCache(vm.arguments.tabIndex)
            val task = cache.getUrlPairOrDefault(workId(),
                vm.arguments.work.video.cdnUrl,
                vm.arguments.work.video.originUrl)
            val result = WorkManager.downloadAndCopyToAlbum(
                BaseApplication.instance,
                vm.arguments.work.video.name,
                task.origin)
            // The message and stat event come before the callback, so they are shown even if the
            // callback fails.
            showMessage("已保存到相册")
            StatUtils.logEvent("save_to_album")
            callback(result)
        }
    }

    fun enqueueRecovery(){
        launchWithLoading {
            // The response body is discarded; if this request throws, the status query below is
            // skipped.
            NetworkManager.request(EnqueueRecoveryRequest(
                vm.arguments.work.id), EmptyModel::class).data

            // Fetched right after joining the queue so the screen gets the new queue status
            // without a second call.
            val response = NetworkManager.request(RecoverQueueStatusRequest(vm.arguments.work.id), RecoverQueueStatusResponse::class).data

            vm.recoverStatus.postValue(response)
        }
    }

    fun getBestGift(activityId: Int, workId: Int){
        // Runs without a loading indicator, and errors are only printed, so bestGift keeps its
        // previous value on failure.
        vm.viewModelScope.launch {
            try {
                val userId = vm.arguments.work.video.user?.id

                // userId is null when the video has no user; the third argument is always an empty
                // string.
                val response = NetworkManager.request(BestGiftRequest(activityId, workId,"", userId), GetWorkGiftDetailResponse::class)
                vm.bestGift.postValue(response.data.best_gift)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    fun isVideoAvailable(): Boolean {
        val cache = MyWorkManager.getCache(vm.arguments.tabIndex)
        return cache.isCached(vm.arguments.work.id,
            vm.arguments.work.video.deleted,
            vm.arguments.work.localPath)
    }

    fun getShareWorkDescribe() {
        launchWithLoading {
            val content = ShareUtils.getWorkDescribe(vm.arguments.work.id)
            val clipboard = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE)
            // If the service is not a ClipboardManager, nothing is copied, yet copyDone is still
            // posted.
            val manager = if (clipboard is ClipboardManager) clipboard else null
            manager?.setPrimaryClip(ClipData.newPlainText("data", content))
            vm.copyDone.postValue(Unit)
        }
    }

    fun workId(): Int {
        return vm.arguments.work.id
    }

    /**
     * One poll step. Queuing schedules the next poll; Rendering posts progress and schedules the
     * next poll; Completed with both URLs stores them and posts Success; any other status or
     * missing URL posts Failed and stops.
     */
    internal suspend fun handlerQueryProgress(){
        try {
            // Stops the chain once onDestroy has cancelled the current job.
            if (recoveryJob?.isCancelled==true){
                return
            }

            val response = NetworkManager.request(VipRecoverRequest(vm.arguments.work.id), VipRecoverResponse::class).data

            val status = response.status

            if (status == VipRecoverResponseStatus.Queuing.index){
                queryVipRecoveryProgressDelay()
            }else if (status == VipRecoverResponseStatus.Rendering.index){
                vm.progress.postValue(response.progress)
                queryVipRecoveryProgressDelay()
            }else if (status == VipRecoverResponseStatus.Completed.index){
                if (response.url!=null && response.cdn_url!=null){
                    // Stored as cdn_url first, then url, so later downloads pick up the recovered
                    // video from the cache.
                    MyWorkManager.getCache(vm.arguments.tabIndex).setUrls(workId(), response.cdn_url, response.url)
                    vm.recoverState.postValue(VipRecoverState.Success)
                }else {
                    vm.recoverState.postValue(VipRecoverState.Failed)
                }
            }else {
                vm.recoverState.postValue(VipRecoverState.Failed)
            }

        }catch (e: NetworkBusinessException){
            // A business error from the server ends polling with Failed.
            vm.recoverState.postValue(VipRecoverState.Failed)
        }catch (error: Throwable){
            // Any other error, such as a dropped connection, is retried after the usual delay
            // instead of failing.
            queryVipRecoveryProgressDelay()
        }
    }

    fun isHidden(): Boolean {
        return MyWorkManager.getCache(vm.arguments.tabIndex).isHiddenState(vm.arguments.work.id, vm.arguments.work.isHide)
    }

    fun isOnTop(): Boolean {
        val cache = MyWorkManager.getCache(vm.arguments.tabIndex)
        return cache.isOnTop(vm.arguments.work.id, vm.arguments.work.isOnTop)
    }

    fun openSelectCoverFragment(){
        //设置封面
        //1、视频本地存在：直接打开设置
        //2、不存在：使用网络视频地址
        val work = vm.arguments.work
        val uri = if (work.localPath.exists()){
            Uri.fromFile(work.localPath)
        }else {
            Uri.parse(work!!.video.originUrl)
        }
        // If screenNavigator is null, nothing opens; the callback wires this presenter in so
        // onCoverSelected receives the chosen bitmap.
        screenNavigator?.openWithArguments(SelectCoverFragment::class.java, SelectCoverArguments(
            uri,
            work.video.width,
            work.video.height), true) {
            (it as SelectCoverFragment).coverListener = this@MySingleWorkPresenter
        }
    }

    fun queryVipRecoveryProgress(){
        // Each call launches a fresh coroutine and overwrites recoveryJob, so the poll loop builds
        // no deeper stack; for example, five seconds of rendering produces about five successive
        // jobs.
        recoveryJob = vm.viewModelScope.launch {
            handlerQueryProgress()
        }
    }

    internal suspend fun queryVipRecoveryProgressDelay(){
        if (recoveryJob?.isCancelled==true){
            return
        }
        // One second between polls.
        delay(1000)
        queryVipRecoveryProgress()
    }

    fun requestRecoverQueueStatus(){
        launchWithLoading {
            val response = NetworkManager.request(RecoverQueueStatusRequest(vm.arguments.work.id), RecoverQueueStatusResponse::class).data
            vm.recoverStatus.postValue(response)
        }
    }

    fun submitVipRecoveryTask(){
        // A work marked through markDeleted (see deleteActivityWork) is treated as deleted and is
        // not submitted.
        if (WorkManager.isDeleted(vm.arguments.work.id)){
            showMessage("作品已删除！")
            return
        }

        // The flag is set before the request is launched, so a second tap while the request is in
        // flight returns here.
        if (vm.arguments.work.recoveringSubmitted) return
        vm.arguments.work.recoveringSubmitted = true
        launchWithLoading {
            // LoadingEvent is broadcast on the default EventBus as well as through
            // launchWithLoading.
            EventBus.getDefault().post(LoadingEvent(true, 0, false, ""))

            val response = NetworkManager.request(VipRecoverRequest(vm.arguments.work.id), VipRecoverResponse::class).data

            val status = response.status
            // Queuing or Rendering means the job was accepted: progress resets to 0.0, but this
            // method does not start polling; queryVipRecoveryProgress does that.
            if (status == VipRecoverResponseStatus.Queuing.index || status == VipRecoverResponseStatus.Rendering.index){
                vm.arguments.work.isRecovering = true
                vm.progress.postValue(0.0)
                vm.recoverState.postValue(VipRecoverState.SubmitSuccess)
            }else if (status == VipRecoverResponseStatus.Completed.index){
                if (response.url!=null && response.cdn_url!=null){
                    MyWorkManager.getCache(vm.arguments.tabIndex).setUrls(workId(), response.cdn_url, response.url)
                    vm.recoverState.postValue(VipRecoverState.Success)
                }else {
                    vm.recoverState.postValue(VipRecoverState.Failed)
                }
            }
        }
    }

    fun switchHiddenState() {
        launchWithLoading {
            // isHidden is inverted to get the new state, so the cache decides the current
            // value from work.isHide.
            val newHiddenState = !isHidden()
            MyWorkManager.getCache(vm.arguments.tabIndex).switchHidden(workId(), newHiddenState)
            showMessage("修改成功")
            vm.toggleState.postValue(Unit)
        }
    }

    fun delete(){
        launchWithLoading {
            // Deletes through WorkManager by id alone; no result is posted, only the message.
            WorkManager.delete(vm.arguments.work.id!!)
            showMessage("删除成功")
        }
    }

    fun deleteActivityWork(activityId: Int) {
        launchWithLoading {
            // activityId is not sent; the delete only needs the work id.
            NetworkManager.request(DeleteWorkRequest(vm.arguments.work.id),
                EmptyModel::class)
            // Marked only after the request returns, so a failed request leaves the work
            // submittable for recovery.
            WorkManager.markDeleted(vm.arguments.work.id)
            showMessage("删除成功")
        }
    }

    fun switchOnTopState() {
        launchWithLoading {
            // Same inversion as switchHiddenState; the message depends on the new value, e.g. true
            // gives the pin message.
            val newOnTop = !isOnTop()
            MyWorkManager.getCache(vm.arguments.tabIndex)
                .switchOnTop(workId(), newOnTop)
            showMessage(if (newOnTop) "置顶成功" else "取消置顶成功")
            vm.toggleState.postValue(Unit)
        }
    }

    fun shareToKuaiShou(file: Uri) {
        launchWithLoading {
            // If the fragment or its activity is gone, the share is silently skipped.
            val activity = fragmentOrNull?.activity ?: return@launchWithLoading
            ShareUtils.shareWorkToKs(
                activity,
                file
            ) { }
        }
    }

    fun voteWork(onSuccess: () -> Unit) {
        vm.viewModelScope.launch {
            showLoading()
            try {
                // Uses 0 when the video has no activity.
                val activityId = vm.arguments.work.video.activity?.activity_id ?: 0
                NetworkManager.request(
                    ActivityVoteRequest(
                        activityId,
                        vm.arguments.work.id
                    ), EmptyModel::class
                )
                showMessage("投票成功")
                onSuccess()
            } catch (error: Throwable) {
                handleError(error)
            } finally {
                // Runs on success and failure alike; onSuccess is called only after the vote
                // request returns.
                hideLoading()
            }
        }
    }

    /**
     * Reached through the coverListener that openSelectCoverFragment sets on the fragment.
     */
    override suspend fun onCoverSelected(fragment: SelectCoverFragment, cover: Bitmap) {
        //保存封面
        MyWorkManager.getCache(vm.arguments.tabIndex).updateCover(vm.arguments.work.id, cover)
    }

    override fun onDestroy() {
        // Cancelled before super, so handlerQueryProgress and queryVipRecoveryProgressDelay see
        // isCancelled and stop polling.
        recoveryJob?.cancel()
        super.onDestroy()
    }
}
