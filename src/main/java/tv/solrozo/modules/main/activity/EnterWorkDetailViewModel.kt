/*
 * Backs a screen for one entered work: it loads the work's detail and three cursor-paged histories
 * of votes, flowers and gifts, and it also checks phone binding, shares to WeChat and deletes the
 * work. Each action runs in a viewModelScope coroutine and publishes results through postValue.
 * The three histories follow one pattern: a refresh method clears the cursor, fetches the first
 * page and replaces the list. A load-more method sends the stored cursor, appends the page, and
 * stops once a page comes back empty.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util2.ToastHelper
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.VMViewModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.login.BindPhoneArguments
import tv.solrozo.modules.main.login.BindPhoneFragment
import tv.solrozo.modules.main.login.BindScreenUtils
import tv.solrozo.modules.main.login.BindType

class EnterWorkDetailViewModel : VMViewModel() {
    /**
     * Guards for the load-more methods: while one is true, the matching load-more call returns
     * without a request. Each is set inside the coroutine and cleared in finally, so a failed
     * request does not block later paging.
     */
    var voteLoading = false
    var flowerLoading = false
    var giftLoading = false

    /**
     * Cursor sent with the next vote request; empty asks for the first page, and every response's
     * seq replaces it.
     */
    var voteSeq = ""

    /**
     * Turns false once a vote page comes back empty, which stops loadMoreWorkVoteList until a
     * refresh sets it again.
     */
    var voteHasMore: Boolean = true

    val voteList = MutableLiveData<List<WorkVoteInfo>>()

    /**
     * Flower cursor, updated the same way as voteSeq by the flower load methods.
     */
    var flowerSeq = ""

    var flowerHasMore: Boolean = true

    val flowerList = MutableLiveData<List<WorkFlowerInfo>>()

    /**
     * Gift cursor, updated the same way as voteSeq by the gift load methods.
     */
    var giftSeq = ""

    var giftHasMore: Boolean = true

    val giftList = MutableLiveData<List<WorkGiftInfo>>()

    /**
     * Replaced by each successful loadWorkDetail; a failed load leaves the previous value.
     */
    val detail = MutableLiveData<EnterWorkInfo>()

    /**
     * Calls back with null when the phone is already bound; otherwise it opens the bind-phone
     * screen and lets that screen's result decide the callback. A thrown error clears the busy
     * flag and goes to callback.
     */
    fun checkBindPhone(context:Context, callback: (t:Throwable?) -> Unit){
        viewModelScope.launch {
            try {
                getLiveData().postValue(true)
                val isBound = AccountManager.phoneBound
                getLiveData().postValue(false)
                if ( isBound ) {
                    callback(null)
                }else {
                    // Set before the activity starts so it is in place when the bind flow reports
                    // back; only an exact true counts as bound, so false or null yields the
                    // BusinessException.
                    BindScreenUtils.onFinishedCallback = {
                        if ( it == true ) callback(null)
                        else callback(BusinessException("没有绑定手机号"))
                    }


                    // DefaultScreenActivity receives two extras: the fragment class to host, here
                    // BindPhoneFragment, and the serialized BindPhoneArguments for BindType.Login.
                    val intent = Intent(context, DefaultScreenActivity::class.java)
                    val args = Bundle()
                    args.putString("DefaultScreenActivityArguments", BindPhoneArguments(BindType.Login, true).toJsonString())
                    args.putSerializable("DefaultScreenActivityRootFragmentClass", BindPhoneFragment::class.java)
                    intent.putExtras(args)
                    context.startActivity(intent)
                }
            }catch (t:Throwable){
                getLiveData().postValue(false)
                callback(t)
            }
        }
    }

    fun shareToWeixin(userId: Int, workId: Int, shareScene: WXShareScene) {
        viewModelScope.launch {
            try {
                getLiveData().postValue(true)
                // The completion lambda is empty, so only a thrown error reaches the toast below.
                ShareUtils.shareWorkToWeixin(userId, workId, shareScene) { }
            }catch (t:Throwable){
                t.printStackTrace()
                ToastHelper.instance.showError(BaseApplication.instance, t)
            }finally {
                // Clears the busy flag after both success and failure.
                getLiveData().postValue(false)
            }
        }
    }

    fun deleteActivityWork(activityId:Int,workId:Int){
        viewModelScope.launch {
            try {
                WorkManager.delete(workId)
                // Reached only when delete returns without throwing; errors show an error toast
                // instead.
                ToastHelper.instance.postToast(BaseApplication.instance, "删除成功")
            }catch (t:Throwable){
                t.printStackTrace()
                ToastHelper.instance.showError(BaseApplication.instance, t)
            }
        }
    }

    /**
     * Holds the base busy flag for the request and posts response.data into detail; finally clears
     * the flag even when the request throws.
     */
    fun loadWorkDetail(activityId:Int,workId:Int){
        viewModelScope.launch {
            getLiveData().postValue(true)
            try {
                val response = NetworkManager.request(WorkDetailRequest(activityId,workId),EnterWorkInfo::class)
                detail.postValue(response.data)
            }catch (t:Throwable){
                t.printStackTrace()
            }
            finally {
                getLiveData().postValue(false)
            }
        }
    }

    fun loadWorkFlowerList(activityId: Int,workId:Int){
        //refresh
        viewModelScope.launch {
            try {
                // Resetting the cursor makes this a refresh: it requests the first page and
                // replaces flowerList instead of appending.
                flowerSeq = ""
                val response = NetworkManager.request(FlowerHistoryRequest(activityId,workId,flowerSeq),GetWorkFlowerDetailResponse::class)
                flowerSeq = response.data.seq
                // An empty page marks the end; a non-empty one lets loadMoreWorkFlowerList
                // continue from the returned seq.
                flowerHasMore = response.data.list.isNotEmpty()
                flowerList.postValue(response.data.list)
            }catch (t:Throwable){
                t.printStackTrace()
            }
        }
    }

    fun loadWorkGiftList(activityId: Int,workId: Int){
        viewModelScope.launch {
            try {
                // Same refresh pattern as the flower list, applied to gifts.
                giftSeq = ""
                val response = NetworkManager.request(BestGiftRequest(activityId, workId, giftSeq),GetWorkGiftDetailResponse::class)
                giftSeq = response.data.seq
                giftHasMore = response.data.list.isNotEmpty()
                giftList.postValue(response.data.list)
            }catch (t:Throwable){
                t.printStackTrace()
            }

        }
    }

    fun loadWorkVoteList(activityId: Int,workId: Int){
        //refresh
        viewModelScope.launch {
            try {
                // Same refresh pattern as the flower list, applied to votes.
                voteSeq = ""
                val response = NetworkManager.request(PollHistoryRequest(activityId, workId, voteSeq),GetWorkVoteDetailResponse::class)
                voteHasMore = response.data.list.isNotEmpty()
                voteSeq = response.data.seq
                voteList.postValue(response.data.list)
            }catch (t:Throwable){
                t.printStackTrace()
            }

        }
    }

    /**
     * Skipped when a flower load-more is running or the last page was empty. Example: with 20
     * flowers shown and a 10-item page returned, 30 items are posted and flowerSeq advances. A
     * later empty page posts the same 30 and sets flowerHasMore to false.
     */
    fun loadMoreWorkFlowerList(activityId: Int, workId: Int){
        if ( !flowerLoading && flowerHasMore ) {
            viewModelScope.launch {
                try {
                    flowerLoading = true
                    val response = NetworkManager.request(FlowerHistoryRequest(activityId,workId,flowerSeq),GetWorkFlowerDetailResponse::class)
                    flowerHasMore = response.data.list.isNotEmpty()
                    flowerSeq = response.data.seq
                    // Before any list is posted, value is null, so the page is appended to an
                    // empty list.
                    val prev = flowerList.value ?: listOf()
                    flowerList.postValue(prev + response.data.list)
                }catch (t:Throwable){
                    t.printStackTrace()
                }finally {
                    flowerLoading = false
                }
            }
        }
    }

    /**
     * Gift version of loadMoreWorkFlowerList, guarded by giftLoading and giftHasMore.
     */
    fun loadMoreWorkGiftList(activityId: Int, workId: Int){
        if ( !giftLoading && giftHasMore ) {
            viewModelScope.launch {
                try {
                    giftLoading = true
                    val response = NetworkManager.request(BestGiftRequest(activityId, workId, giftSeq),GetWorkGiftDetailResponse::class)
                    giftHasMore = response.data.list.isNotEmpty()
                    giftSeq = response.data.seq
                    val prev = giftList.value ?: listOf()
                    giftList.postValue(prev + response.data.list)
                }catch (t:Throwable){
                    t.printStackTrace()
                }finally {
                    giftLoading = false
                }
            }
        }
    }

    /**
     * Vote version of loadMoreWorkFlowerList, guarded by voteLoading and voteHasMore.
     */
    fun loadMoreWorkVoteList(activityId: Int, workId: Int){
        if ( !voteLoading && voteHasMore ) {
            viewModelScope.launch {
                try {
                    voteLoading = true
                    val response = NetworkManager.request(PollHistoryRequest(activityId, workId, voteSeq),GetWorkVoteDetailResponse::class)
                    voteHasMore = response.data.list.isNotEmpty()
                    voteSeq = response.data.seq
                    val prev = voteList.value ?: listOf()
                    voteList.postValue(prev + response.data.list)
                }catch (t:Throwable){
                    t.printStackTrace()
                }finally {
                    voteLoading = false
                }
            }
        }

    }
}
