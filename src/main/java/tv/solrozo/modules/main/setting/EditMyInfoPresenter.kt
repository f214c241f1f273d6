/*
 * Saves the user's edited profile. editUserInfo runs in the view model's scope and can shrink and
 * upload a new avatar and upload a background image. It then sends an EditUserInfoRequest with
 * their remote paths, refreshes the cached account and, when there is a new avatar, stores the
 * update time. selectCity fetches the area list and posts it to resultLiveData. The other methods
 * read editMyInfoScopedData, so onCreate must assign it before they run. The getters prefer edited
 * values over the account's own.
 */
package tv.solrozo.modules.main.setting

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import tv.solrozo.base.FileNameBuilder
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
import tv.solrozo.libraries.utils.MD5Utils

class EditMyInfoPresenter : BasePresenter() {

    /**
     * Casts the base viewModel on each access, so a view model of another type throws
     * ClassCastException here.
     */
    private val state: EditMyInfoViewModel
        get() = viewModel as EditMyInfoViewModel

    // 编辑用户信息
    fun editUserInfo(
        callback: (Throwable?) -> Unit,
    ) {
        // A failure in any step below, uploads included, goes to callback with the throwable, and
        // finally hides the loading indicator on both paths.
        state.viewModelScope.launch {
            try {
                showLoading()

                // Read once so the avatar upload and the later saveIconUpdateTime check agree.
                // When it is null, the request's icon stays null.
                val mediaFile = state.mediaFile

                // 上传人像
                val userIconRemotePath = mediaFile?.let { item ->

                    // 复制原文件
                    val tempFile = FileNameBuilder.newTempFile()
                    // Copies the picked media into a temp file so that the scaled JPEG written
                    // next replaces the copy, not the source.
                    MediaManager.exportSuspend(BaseApplication.instance, item.uri, tempFile)

                    // The scaled bitmap overwrites tempFile as a JPEG at quality 90, so the MD5
                    // below is taken from the reduced image.
                    val scaledBitmap = ImageUtils.loadScaledBitmap(tempFile.absolutePath, 256)
                    ImageUtils.saveBitmapSuspend(
                        scaledBitmap,
                        tempFile,
                        compressQuality = 90,
                        format = Bitmap.CompressFormat.JPEG
                    )

                    val iconMD5 = MD5Utils.getMD5StringSuspend(tempFile)

                    val path = ConfigManager.baseConfig.path.user_avatar
                    // The name joins the content hash and the user id. For example, hash "ab12"
                    // for user 7 gives "ab12_7" with extension jpg under the avatar path.
                    val remotePath = FileNameBuilder.buildPath(path, "${iconMD5}_${getUserIdString()}", "jpg")

                    // 上传队列（马上执行）
                    val uploadRequest = UploadRequest(
                        targetPath = remotePath,
                        srcPath = tempFile.absolutePath
                    )
                    UploadManager.uploadQiniu(uploadRequest)
                    // The remote path becomes the request's icon once the upload call has
                    // returned.
                    remotePath
                }

                // 上传背景
                val userBackgroundRemotePath = run {
                    val localPath = state.editMyInfoScopedData.backgroundLocalPath
                    // A null or empty path skips the background upload and sends a null
                    // background.
                    if (localPath.isNullOrEmpty()) {
                        return@run null
                    }

                    // Named only by a truncated MD5 with no user id, so identical images map to
                    // the same remote path.
                    val backgroundMD5 = MD5Utils.getTruncateMD5StringSuspend(File(localPath))
                    val backgroundRemotePath = FileNameBuilder.buildPath(
                        ConfigManager.baseConfig.path.user_images,
                        backgroundMD5,
                        "jpg"
                    )

                    // 上传队列（马上执行）
                    // The decompiled request also asked to skip a file already stored under this
                    // path; UploadRequest has no such flag, so an existing background is uploaded
                    // again under the same name.
                    val uploadRequest = UploadRequest(
                        targetPath = backgroundRemotePath,
                        srcPath = localPath
                    )
                    UploadManager.uploadQiniu(uploadRequest)

                    backgroundRemotePath
                }


                // 更新素材
                val request = EditUserInfoRequest(
                    nickname = state.editMyInfoScopedData.userName,
                    icon = userIconRemotePath,
                    sex = state.editMyInfoScopedData.sex?.index,
                    background = userBackgroundRemotePath,
                    city = state.district?.code ?: "0",
                    province = state.province?.code ?: "0"
                )
                // The EmptyModel response body is not used. An exception here skips the profile
                // cache update and the icon time. City and province go out as "0" when nothing is
                // selected.
                NetworkManager.request(request, EmptyModel::class)

                // 刷新用户缓存
                AccountManager.updateProfile(
                    name = state.editMyInfoScopedData.userName,
                    icon = userIconRemotePath?.let { UrlResolver.getCdnUrl(it) },
                    sex = state.editMyInfoScopedData.sex
                )

                // 保存头像更新时间
                if (mediaFile != null) {
                    saveIconUpdateTime()
                }

                // A null callback argument signals success.
                callback(null)
            } catch (throwable: Throwable) {
                callback(throwable)
            } finally {
                hideLoading()
            }
        }
    }

    fun selectCity() {
        state.viewModelScope.launch {
            showLoading()
            try {
                val response = NetworkManager.request(GetAreaListRequest(), GetAreaListResponse::class).data
                state.resultLiveData.postValue(response.list)
            } catch (throwable: Throwable) {
                // Errors go to handleError here rather than to a callback.
                handleError(throwable)
            } finally {
                hideLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped data is looked up by the fragment class, so it stays tied to EditMyInfoFragment's
        // scope.
        state.editMyInfoScopedData =
            getScopedData(EditMyInfoFragment::class.java, EditMyInfoScopedData::class.java) as EditMyInfoScopedData
    }

    fun getUserIdString(): String {
        return state.account.id.toString()
    }

    fun getUserNameOrDefault(): String? {
        // Returns the edited name if one is set, otherwise the account's name.
        return state.editMyInfoScopedData.userName ?: state.account.name
    }

    fun getSexOrDefault(): Sex? {
        return state.editMyInfoScopedData.sex ?: state.account.sex
    }

    fun getCityName(): String? {
        // A selected province's name wins. Otherwise the district's province is used, and finally
        // the account's city.
        state.province?.name?.let { return it }
        // 已选城市时只取其省份，否则回落到账号城市
        val city = state.district
        return if (city != null) city.province else state.account.city
    }

    fun setSex(value: Sex) {
        state.editMyInfoScopedData.sex = value
    }

    /**
     * Stores the current time in milliseconds under the account id in "edit_user_icon". apply
     * writes asynchronously.
     */
    fun saveIconUpdateTime() {
        val account = state.account
        val key = account.id.toString()
        BaseApplication.instance
            .getSharedPreferences("edit_user_icon", Context.MODE_PRIVATE)
            .edit()
            .putLong(key, System.currentTimeMillis())
            .apply()
    }

}
