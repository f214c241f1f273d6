package tv.solrozo.modules.main.setting

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import files.FileNameBuilder
import java.io.File
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.components.user.Sex
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils.getMD5StringSuspend
import tv.solrozo.libraries.utils.MD5Utils.getTruncateMD5StringSuspend

class EditMyInfoPresenter : BasePresenter() {

    // 编辑用户信息
    fun editUserInfo(
        callback: (Throwable?) -> Unit,
    ) {
        // Errors from any step, including both uploads and the profile request, go to the
        // callback, and the loading dialog is hidden on every path.
        state.viewModelScope.launch {
            try {
                showDialogLoading()

                // Read once so the same value decides both the avatar upload and whether the icon
                // update time is saved.
                val mediaFile = state.mediaFile

                // 上传人像
                val userIconRemotePath = mediaFile?.let { item ->

                    // 复制原文件
                    val tempFile = FileNameBuilder.newTempFile()
                    // The picked media is copied first, so scaling and re-saving overwrite the
                    // temp copy rather than the user's file.
                    MediaManager.copyToFile(context, item.uri, tempFile)

                    // The image is reduced around 256 pixels, then written back into the same temp
                    // file as JPEG at quality 90 before hashing.
                    val scaledBitmap = ImageUtils.loadScaledBitmap(tempFile.absolutePath, 256)
                    ImageUtils.saveBitmapSuspend(
                        scaledBitmap,
                        tempFile,
                        quality = 90,
                        format = Bitmap.CompressFormat.JPEG
                    )

                    // The hash is taken after re-encoding, so the remote name reflects the
                    // uploaded bytes, not the original file.
                    val iconMD5 = tempFile.getMD5StringSuspend()

                    val path = ConfigManager.getConfig().path.user_avatar
                    // The avatar name joins hash and user id, for example "<md5>_42.jpg", so
                    // identical images from different users never share a path.
                    val remotePath = FileNameBuilder.buildPath(path, "${iconMD5}_${getUserIdString()}", "jpg")

                    // 上传队列（马上执行）
                    val uploadRequest = UploadRequest(
                        remotePath = remotePath,
                        localPath = tempFile.absolutePath
                    )
                    UploadManager.uploadQiniu(uploadRequest)
                    remotePath
                }

                // 上传背景
                val userBackgroundRemotePath = run {
                    // A null or empty path means no new background, and the request then carries a
                    // null background.
                    val localPath = state.scopedData.backgroundLocalPath
                    if (localPath.isNullOrEmpty()) {
                        return@run null
                    }

                    // Unlike the avatar, the name is only a truncated hash with no user id, so
                    // equal files map to one remote path.
                    val backgroundMD5 = File(localPath).getTruncateMD5StringSuspend()
                    val backgroundRemotePath = FileNameBuilder.buildPath(
                        ConfigManager.getConfig().path.user_images,
                        backgroundMD5,
                        "jpg"
                    )

                    // 上传队列（马上执行）
                    val uploadRequest = UploadRequest(
                        remotePath = backgroundRemotePath,
                        localPath = localPath,
                        existedJudgement = true
                    )
                    UploadManager.uploadQiniu(uploadRequest)

                    backgroundRemotePath
                }


                // 更新素材
                val request = MaterialEditListener(
                    nickname = state.scopedData.userName,
                    icon = userIconRemotePath,
                    sex = state.scopedData.sex?.index,
                    background = userBackgroundRemotePath,
                    city = state.city?.code ?: "0",
                    province = state.province?.code ?: "0"
                )
                // The profile update is sent only after both uploads have been queued, and only
                // with the paths built above.
                NetworkManager.request(request, EmptyModel::class)

                // 刷新用户缓存
                AccountManager.updateUserCache(
                    name = state.scopedData.userName,
                    icon = userIconRemotePath?.let { UrlResolver.getCdnUrl(it) },
                    sex = state.scopedData.sex
                )

                // 保存头像更新时间
                if (mediaFile != null) {
                    // Recorded only when a new avatar was picked and every earlier step succeeded.
                    saveIconUpdateTime()
                }

                callback(null)
            } catch (throwable: Throwable) {
                callback(throwable)
            } finally {
                hideDialogLoading()
            }
        }
    }

    fun selectCity() {
        state.viewModelScope.launch {
            showDialogLoading()
            try {
                val response = NetworkManager.request(GetAreaListRequest(), GetAreaListResponse::class).data
                state.resultLiveData.postValue(response.list)
            } catch (throwable: Throwable) {
                throwable.handleHttpException()
            } finally {
                hideDialogLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val key =
            screenHelper.scopeKeys.findKey(EditMyInfoFragment::class.java) ?: throw RuntimeException()
        val scopedData = screenHelper.getScopedData(key, EditMyInfoScopedData::class.java)
        state.scopedData = scopedData
    }

    fun getUserIdString(): String {
        return state.account.id.toString()
    }

    fun getUserNameOrDefault(): String? {
        return state.scopedData.userName ?: state.account.name
    }

    fun getSexOrDefault(): Sex? {
        return state.scopedData.sex ?: state.account.sex
    }

    fun getCityName(): String? {
        // A selected province name wins over any city or account value.
        state.province?.name?.let { return it }
        // 已选城市时只取其省份，否则回落到账号城市
        val city = state.city
        return if (city != null) city.province else state.account.city
    }

    fun setSex2(value: Sex) {
        state.scopedData.sex = value
    }

    fun saveIconUpdateTime() {
        val account = state.account
        val key = account.id.toString()
        BaseApplication.getInstance()
            .getSharedPreferences("edit_user_icon", Context.MODE_PRIVATE)
            .edit()
            .putLong(key, System.currentTimeMillis())
            .apply()
    }

}
