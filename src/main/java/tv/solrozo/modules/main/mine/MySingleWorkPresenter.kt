package tv.solrozo.modules.main.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import i7.c_2
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusEvent
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.ui.work.SelectCoverArguments
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.ui.work.SelectCoverListener
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.work.WorkSaveResult
import tv.solrozo.modules.main.activity.BestGiftRequest
import tv.solrozo.modules.main.activity.GetWorkGiftDetailResponse
import tv.solrozo.modules.main.activity.ActivityVoteRequest
import tv.solrozo.modules.main.mine.EnqueueRecoveryRequest
import tv.solrozo.modules.main.mine.RecoverQueueStatusRequest
import tv.solrozo.modules.main.mine.VipRecoverRequest
import tv.solrozo.modules.main.mine.WorkRecoverRequest

class MySingleWorkPresenter : BasePresenter<MySingleWorkViewModel>(), SelectCoverListener {

    var recoveryJob: Job? = null

    fun download(callback: (File) -> Unit) {
        launchTask {
            val cache = MyWorkManager.getCache(viewModel.arguments.tabIndex)
            val task = cache.createDownloadTask(workId(),
                viewModel.arguments.work.video.cdnUrl,
                viewModel.arguments.work.video.originUrl)
            val url = Uri.parse(task.url)
            val file = WorkManager.downloadOrCopy(url, task.url)
            callback(file)
        }
    }

    fun downloadAndCopyToAlbum(callback: (WorkSaveResult) -> Unit){
        launchTask {
            val cache = MyWorkManager.getCache(viewModel.arguments.tabIndex)
            val task = cache.createDownloadTask(workId(),
                viewModel.arguments.work.video.cdnUrl,
                viewModel.arguments.work.video.originUrl)
            val result = WorkManager.downloadAndCopyToAlbum(
                context(),
                viewModel.arguments.work.video.name,
                task.url)
            showToast("已保存到相册")
            StatUtils.onEvent("save_to_album")
            callback(result)
        }
    }

    fun enqueueRecovery(){
        launchTask {
            // The enqueue response body is unused; the call only has to succeed before the queue
            // status is read, so the status reflects the new entry.
            NetworkManager.request(EnqueueRecoveryRequest(
                viewModel.arguments.work.id), EmptyModel::class).data

            val response = NetworkManager.request(RecoverQueueStatusRequest(viewModel.arguments.work.id), RecoverQueueStatusResponse::class).data

            viewModel.recoverStatus().postValue(response)
        }
    }

    fun getBestGift(activityId: Int, workId: Int){
        viewModel.viewModelScope.launch {
            try {
                // May be null when the video carries no user; the request is sent with a null id
                // in that case.
                val mine = viewModel.arguments.work.video.user?.id

                val response = NetworkManager.request(BestGiftRequest(activityId, workId,"", mine), GetWorkGiftDetailResponse::class)
                viewModel.bestGift().postValue(response.data.best_gift)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    fun canDelete(): Boolean {
        val cache = MyWorkManager.getCache(viewModel.arguments.tabIndex)
        return cache.canDelete(viewModel.arguments.work.id,
            viewModel.arguments.work.video.deleted,
            viewModel.arguments.work.localPath)
    }

    fun getShareWorkDescribe() {
        launchTask {
            val content = ShareUtils.getWorkDescribe(viewModel.arguments.work.id)
            val clipboard = BaseApplication.instance().getSystemService(Context.CLIPBOARD_SERVICE)
            // getSystemService may return null or another type; the clip is then skipped, but
            // copyDone is still posted.
            val manager = if (clipboard is ClipboardManager) clipboard else null
            manager?.setPrimaryClip(ClipData.newPlainText("data", content))
            viewModel.copyDone().postValue(Unit)
        }
    }

    fun workId(): Int {
        return viewModel.arguments.work.id
    }

    /**
     * Polls the recovery status once; every non-terminal outcome reschedules through
     * queryVipRecoveryProgressDelay, so polling ends only on Completed, an unknown status, a
     * business error, or cancellation of recoveryJob.
     */
    internal suspend fun handlerQueryProgress(){
        try {
            // Checked before the request so a poll scheduled just before onDestroy does not reach
            // the network after the screen is gone.
            if (recoveryJob?.isCancelled==true){
                return
            }

            val response = NetworkManager.request(VipRecoverRequest(viewModel.arguments.work.id), VipRecoverResponse::class).data

            val status = response.status

            if (status == VipRecoverResponseStatus.Queuing.index){
                queryVipRecoveryProgressDelay()
            }else if (status == VipRecoverResponseStatus.Rendering.index){
                viewModel.progress().postValue(response.progress)
                queryVipRecoveryProgressDelay()
            }else if (status == VipRecoverResponseStatus.Completed.index){
                // Completed without both URLs cannot update the cached video, so it counts as a
                // failure rather than a success.
                if (response.url!=null && response.cdn_url!=null){
                    MyWorkManager.getCache(viewModel.arguments.tabIndex).updateVideo(workId(), response.cdn_url, response.url)
                    viewModel.recoverState().postValue(VipRecoverState.Success)
                }else {
                    viewModel.recoverState().postValue(VipRecoverState.Failed)
                }
            }else {
                viewModel.recoverState().postValue(VipRecoverState.Failed)
            }

        }catch (e: NetworkBusinessException){
            viewModel.recoverState().postValue(VipRecoverState.Failed)
        }catch (error: Throwable){
            // Transient failures keep polling at the same one-second pace, with no retry limit.
            queryVipRecoveryProgressDelay()
        }
    }

    fun canSwitchHidden(): Boolean {
        return MyWorkManager.getCache(viewModel.arguments.tabIndex).canSwitchHidden(viewModel.arguments.work.id, viewModel.arguments.work.isHide)
    }

    fun canSwitchOnTop(): Boolean {
        val cache = MyWorkManager.getCache(viewModel.arguments.tabIndex)
        return cache.canSwitchOnTop(viewModel.arguments.work.id, viewModel.arguments.work.isOnTop)
    }

    fun openSelectCoverFragment(){
        //设置封面
        //1、视频本地存在：直接打开设置
        //2、不存在：使用网络视频地址
        val work = viewModel.arguments.work
        // A local file is preferred so the cover picker reads frames without downloading;
        // otherwise the original network URL is used.
        val uri = if (work.localPath.exists()){
            Uri.fromFile(work.localPath)
        }else {
            Uri.parse(work!!.video.originUrl)
        }
        navigator()?.open(SelectCoverFragment::class.java, SelectCoverArguments(
            uri,
            work.video.width,
            work.video.height), true) {
            // This presenter receives onCoverSelected, which saves the chosen bitmap to the cache
            // for this work.
            it.setCoverSaver(this@MySingleWorkPresenter)
        }
    }

    fun queryVipRecoveryProgress(){
        // Each poll launches a new coroutine and replaces recoveryJob, so onDestroy cancels only
        // the most recent one; the cancelled checks in the two polling methods stop the chain at
        // the next step.
        recoveryJob = viewModel.viewModelScope.launch {
            handlerQueryProgress()
        }
    }

    internal suspend fun queryVipRecoveryProgressDelay(){
        if (recoveryJob?.isCancelled==true){
            return
        }
        // One poll per second while the server reports Queuing or Rendering.
        delay(1000)
        queryVipRecoveryProgress()
    }

    fun requestRecoverQueueStatus(){
        launchTask {
            val response = NetworkManager.request(RecoverQueueStatusRequest(viewModel.arguments.work.id), RecoverQueueStatusResponse::class).data
            viewModel.recoverStatus().postValue(response)
        }
    }

    fun submitVipRecoveryTask(){
        // A work marked through markLiked (see deleteActivityWork) is treated as deleted and is
        // not submitted.
        if (WorkManager.isLiked(viewModel.arguments.work.id)){
            showToast("作品已删除！")
            return
        }

        // The flag is set before the request starts and is never cleared here, so a second tap (or
        // a failed request) cannot submit again for this work object.
        if (viewModel.arguments.work.recoveringSubmitted) return
        viewModel.arguments.work.recoveringSubmitted = true
        launchTask {
            c_2.c().l(BusEvent(true, 0, false, ""))

            val response = NetworkManager.request(VipRecoverRequest(viewModel.arguments.work.id), VipRecoverResponse::class).data

            val status = response.status
            // Queuing and Rendering both mean the task was accepted; progress restarts at 0.0 so
            // the UI does not show a stale value before polling begins.
            if (status == VipRecoverResponseStatus.Queuing.index || status == VipRecoverResponseStatus.Rendering.index){
                viewModel.arguments.work.recovering = true
                viewModel.progress().postValue(0.0)
                viewModel.recoverState().postValue(VipRecoverState.SubmitSuccess)
            }else if (status == VipRecoverResponseStatus.Completed.index){
                if (response.url!=null && response.cdn_url!=null){
                    MyWorkManager.getCache(viewModel.arguments.tabIndex).updateVideo(workId(), response.cdn_url, response.url)
                    viewModel.recoverState().postValue(VipRecoverState.Success)
                }else {
                    viewModel.recoverState().postValue(VipRecoverState.Failed)
                }
            }
        }
    }

    fun switchHiddenState() {
        launchTask {
            // canSwitchHidden is inverted to get the new state, so the cache decides the current
            // value from work.isHide.
            val newHiddenState = !canSwitchHidden()
            MyWorkManager.getCache(viewModel.arguments.tabIndex).setHidden(workId(), newHiddenState)
            showToast("修改成功")
            viewModel.toggleState().postValue(Unit)
        }
    }

    fun delete(){
        launchTask {
            WorkManager.delete(viewModel.arguments.work.id!!)
            showToast("删除成功")
        }
    }

    fun deleteActivityWork(activityId: Int) {
        launchTask {
            NetworkManager.request(WorkRecoverRequest(activityId, viewModel.arguments.work.id),
                EmptyModel::class)
            WorkManager.markLiked(viewModel.arguments.work.id)
            showToast("删除成功")
        }
    }

    fun switchOnTopState() {
        launchTask {
            // The toast text follows the new state: true shows the pin message, false the unpin
            // message.
            val newOnTop = !canSwitchOnTop()
            MyWorkManager.getCache(viewModel.arguments.tabIndex)
                .setOnTop(workId(), newOnTop)
            showToast(if (newOnTop) "置顶成功" else "取消置顶成功")
            viewModel.toggleState().postValue(Unit)
        }
    }

    fun shareToKuaiShou(file: Uri) {
        launchTask {
            val activity = fragment()?.activity ?: return@launchTask
            ShareUtils.shareWorkToKs(
                activity,
                file
            ) { }
        }
    }

    fun voteWork(onSuccess: () -> Unit) {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                // 0 is sent when the work belongs to no activity.
                val activityId = viewModel.arguments.work.video.activity?.activity_id ?: 0
                NetworkManager.request(
                    ActivityVoteRequest(
                        activityId,
                        viewModel.arguments.work.id
                    ), EmptyModel::class
                )
                showToast("投票成功")
                onSuccess()
            } catch (error: Throwable) {
                reportError(error)
            } finally {
                hideLoading()
            }
        }
    }

    override suspend fun onCoverSelected(fragment: SelectCoverFragment, cover: Bitmap) {
        //保存封面
        MyWorkManager.getCache(viewModel.arguments.tabIndex).saveCover(viewModel.arguments.work.id, cover)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further poll posts to the view model after
        // teardown.
        recoveryJob?.cancel()
        super.onDestroy()
    }
}
