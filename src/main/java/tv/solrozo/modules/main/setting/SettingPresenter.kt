package tv.solrozo.modules.main.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import media.DownloadPaths
import storage.FilePathBuilder
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.EmptyActionResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.social.WXApiManager
import tv.solrozo.libraries.utils.UriUtils

class SettingPresenter : BasePresenter<SettingViewModel>() {

    fun changeTeenMode(mode: Int, password: String?, callback: () -> Unit) {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.instance.sendAwait(TeenModeRequest(teenager_level = mode, key = password), EmptyModel::class)
                // The callback runs only after the request succeeds; failures are just printed and
                // the user sees no message.
                callback()
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                hideLoading()
            }
        }
    }

    fun checkAndBindWeixin() {
        val weixin = WXApiManager.instance

        if (!weixin.isWeixinInstalled) {
            showMessage("您的设备还没有安装微信")
            return
        }

        showLoading()
        weixin.authorize {
            viewModel.viewModelScope.launch {
                try {
                    // A value that is not a String fails this cast and ends in the "绑定失败" message
                    // like any request error.
                    val code = it.value as String
                    val resp = NetworkManager.instance.sendAwait(WechatCheckRequest(code), WechatCheckResponse::class).data as WechatCheckResponse
                    // When change_bind is set, nothing is bound here; the response goes to noMore,
                    // and binding happens later through bindWeixin with its union and open ids.
                    if (resp.change_bind) {
                        hideLoading()
                        viewModel.noMore.postValue(resp)
                    } else {
                        NetworkManager.instance.sendAwait(BindWeixinRequest(resp.union_id, resp.open_id), EmptyModel::class).data
                        showMessage("绑定成功")
                    }
                } catch (e: Throwable) {
                    showMessage("绑定失败")
                } finally {
                    hideLoading()
                }
            }
        }
    }

    fun bindWeixin(unionId: String, openId: String) {
        launchWithLoading {
            NetworkManager.instance.sendAwait(BindWeixinRequest(unionid = unionId, openid = openId), EmptyModel::class).data
            showMessage("绑定成功")
        }
    }

    fun clearCache() {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                // Files are deleted on the IO dispatcher before the module dispatch, so the draft
                // clear starts after the local directories are gone.
                withContext(Dispatchers.IO) {
                    UriUtils.delete(FilePathBuilder.cacheDir)
                    UriUtils.delete(FilePathBuilder.dataDir)
                    BaseApplication.instance.modules.forEach {
                        UriUtils.delete(FilePathBuilder.moduleDir(it))
                    }
                    UriUtils.delete(FilePathBuilder.tempDir)
                }
                val module = BaseApplication.instance.getModule("solrozo")
                if (module == null) {
                    // Without the module the draft clear is skipped, but the cache state is still reset
                    postToFragment(Runnable {
                        viewModel.message.postValue("0B")
                        viewModel.event.call()
                    })
                } else {
                    ScreenRouter.dispatchAsync(
                        method = module.buildPagePath("create/draft/clear"),
                        data = EmptyModel().toJsonString(),
                        noCache = false,
                        shouldComplete = false,
                        fromAction = false) {
                        // The decoded result is never used and parse errors are swallowed, so the
                        // size reset below runs whatever the module returns.
                        if (it != null) {
                            try {
                                val result = jsonFormat.decodeFromString<EmptyActionResult?>(it)
                            } catch (ignored: Throwable) {
                            }
                        }
                        // The shown size is set to "0B" rather than measured again.
                        postToFragment(Runnable {
                            viewModel.message.postValue("0B")
                            viewModel.event.call()
                        })
                    }
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun clearWork() {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                withContext(Dispatchers.IO) {
                    UriUtils.delete(DownloadPaths.downloadDir)
                }
                viewModel.title2.postValue("0B")
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Errors show a message and no loading indicator is used, unlike the clear actions.
     */
    fun computeCacheSize() {
        viewModel.viewModelScope.launch {
            try {
                // The total is the shared, data, per-module and temp directories plus the
                // solrozo.db database file; the additions run one after another inside withContext.
                var size = 0L
                withContext(Dispatchers.IO) {
                    size += UriUtils.folderSize(FilePathBuilder.sharedDir)
                    size += UriUtils.folderSize(FilePathBuilder.dataDir)
                    BaseApplication.instance.modules.forEach {
                        size += UriUtils.folderSize(FilePathBuilder.moduleDir(it))
                    }
                    size += UriUtils.folderSize(FilePathBuilder.tempDir)
                    val dbFile = context.getDatabasePath("solrozo.db")
                    size += UriUtils.fileSize(dbFile)
                }
                // The cache size goes to message, while the download size goes to title2.
                viewModel.message.postValue(UriUtils.formatSize(size))
            } catch (e: Throwable) {
                showMessage("获取缓存大小失败!")
            }
        }
    }

    fun computeWorkSize() {
        viewModel.viewModelScope.launch {
            try {
                val size = withContext(Dispatchers.IO) {
                    UriUtils.folderSize(DownloadPaths.downloadDir)
                }
                viewModel.title2.postValue(UriUtils.formatSize(size))
            } catch (e: Throwable) {
                showMessage("获取缓存大小失败!")
            }
        }
    }
}
