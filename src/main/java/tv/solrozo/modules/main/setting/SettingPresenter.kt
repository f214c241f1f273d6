/*
 * Runs the settings screen's actions: teen mode, binding a Weixin account, clearing and measuring
 * cached and downloaded files. Each method launches a coroutine in the SettingViewModel's
 * viewModelScope. Results go back by posting to that view model's cacheSize, workSize and
 * changeBindCheck fields, or as a message. Network calls go through NetworkManager.request, and
 * file work runs inside withContext(Dispatchers.IO). Every method casts viewModel to
 * SettingViewModel, so the presenter must be attached to a view model of that type before any
 * call.
 */
package tv.solrozo.modules.main.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.EmptyActionResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.social.WXApiManager
import app.storage.SolrozoFiles
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.libraries.utils.FileUtils

class SettingPresenter : BasePresenter() {

    /**
     * The callback runs only when the request returns without throwing. On failure the stack trace
     * is printed and the callback is skipped, and hideLoading still runs in finally.
     */
    fun changeTeenMode(mode: Int, password: String?, callback: () -> Unit) {
        (viewModel as SettingViewModel).viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.request(TeenModeRequest(mode, password), EmptyModel::class)
                callback()
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                hideLoading()
            }
        }
    }

    fun checkAndBindWeixin() {
        val weixin = WXApiManager

        // This check comes before showLoading, so leaving here early shows no loading state.
        if (!weixin.isWeixinInstalled()) {
            showMessage("您的设备还没有安装微信")
            return
        }

        showLoading()
        // The loading state shown above is cleared by the finally block inside the coroutine that
        // this callback launches.
        weixin.authorize {
            (viewModel as SettingViewModel).viewModelScope.launch {
                try {
                    // getOrThrow rethrows a failed authorization, which sends it to the catch
                    // below and shows the bind-failure message.
                    val code = it.getOrThrow()
                    val resp = NetworkManager.request(WechatCheckRequest(code), WechatCheckResponse::class).data
                    // When change_bind is set, nothing is bound here; the response goes to changeBindCheck,
                    // and binding happens later through bindWeixin with its union and open ids.
                    if (resp.change_bind) {
                        hideLoading()
                        (viewModel as SettingViewModel).changeBindCheck.postValue(resp)
                    } else {
                        // The returned data is not used; a thrown request error skips the success
                        // message.
                        NetworkManager.request(BindWeixinRequest(resp.union_id, resp.open_id), EmptyModel::class).data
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
            // The success message is shown only after the bind request returns without throwing.
            NetworkManager.request(BindWeixinRequest(unionid = unionId, openid = openId), EmptyModel::class).data
            showMessage("绑定成功")
        }
    }

    fun clearCache() {
        (viewModel as SettingViewModel).viewModelScope.launch {
            showLoading()
            try {
                // The shared cache, data, per-module and temp directories are deleted in turn, off
                // the main thread.
                withContext(Dispatchers.IO) {
                    FileUtils.delete(FileNameBuilder.cacheDir)
                    FileUtils.delete(FileNameBuilder.dataDir)
                    BaseApplication.instance.modules.forEach {
                        FileUtils.delete(FileNameBuilder.moduleDir(it))
                    }
                    FileUtils.delete(FileNameBuilder.tempDir)
                }
                // Whether a draft-clear action is sent depends on whether the "solrozo" module is
                // found.
                val module = BaseApplication.instance.findModule("solrozo")
                if (module == null) {
                    // Without the module the draft clear is skipped, but the cache state is still reset
                    handler.post(Runnable {
                        (viewModel as SettingViewModel).cacheSize.postValue("0B")
                        (viewModel as SettingViewModel).event.fire(null)
                    })
                } else {
                    // The draft-clear page URL is called with an empty model as its JSON argument.
                    // The size reset happens in the callback, not right after this call.
                    ScreenRouter.doAsyncAction(
                        module.buildPageUrl("create/draft/clear"),
                        EmptyModel().toJsonString(),
                        false,
                        false,
                        false) {
                        // A null or undecodable result is ignored. The reset posted below runs
                        // either way.
                        if (it != null) {
                            try {
                                val result = jsonFormat.decodeFromString<EmptyActionResult?>(it)
                            } catch (ignored: Throwable) {
                            }
                        }
                        handler.post(Runnable {
                            (viewModel as SettingViewModel).cacheSize.postValue("0B")
                            (viewModel as SettingViewModel).event.fire(null)
                        })
                    }
                }
            } catch (e: Throwable) {
                // If deletion or the module lookup throws, neither reset is posted, so cacheSize
                // keeps its old value.
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun clearWork() {
        (viewModel as SettingViewModel).viewModelScope.launch {
            showLoading()
            try {
                withContext(Dispatchers.IO) {
                    // Only the download work directory is removed. workSize is set to "0B" only if
                    // this deletion does not throw.
                    FileUtils.delete(SolrozoFiles.downloadWorkDir)
                }
                (viewModel as SettingViewModel).workSize.postValue("0B")
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun computeCacheSize() {
        (viewModel as SettingViewModel).viewModelScope.launch {
            try {
                // The total is the shared, data, per-module and temp directories plus the
                // solrozo.db database file; the additions run one after another inside withContext.
                var size = 0L
                // size is a local captured by the block. It is read only after withContext
                // returns, so the posted value includes every addition.
                withContext(Dispatchers.IO) {
                    size += FileUtils.folderSize(FileNameBuilder.sharedDir)
                    size += FileUtils.folderSize(FileNameBuilder.dataDir)
                    BaseApplication.instance.modules.forEach {
                        size += FileUtils.folderSize(FileNameBuilder.moduleDir(it))
                    }
                    size += FileUtils.folderSize(FileNameBuilder.tempDir)
                    // The database path comes from the context and is added as a single file, not
                    // as a folder.
                    val dbFile = context.getDatabasePath("solrozo.db")
                    size += FileUtils.fileSize(dbFile)
                }
                // The cache size goes to cacheSize, while the download size goes to workSize.
                (viewModel as SettingViewModel).cacheSize.postValue(FileUtils.formatSize(size))
            } catch (e: Throwable) {
                // On failure nothing is posted, and cacheSize keeps its previous value.
                showMessage("获取缓存大小失败!")
            }
        }
    }

    fun computeWorkSize() {
        (viewModel as SettingViewModel).viewModelScope.launch {
            try {
                // withContext returns folderSize's result directly, so no accumulator is needed
                // here.
                val size = withContext(Dispatchers.IO) {
                    FileUtils.folderSize(SolrozoFiles.downloadWorkDir)
                }
                (viewModel as SettingViewModel).workSize.postValue(FileUtils.formatSize(size))
            } catch (e: Throwable) {
                // On failure workSize is left unchanged.
                showMessage("获取缓存大小失败!")
            }
        }
    }
}
