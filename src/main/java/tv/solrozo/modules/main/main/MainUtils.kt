/*
 * Groups the main screen's helpers: a free-storage check, a pending-draft check with its popup, a
 * one-time sign-in popup request, and login-gated tab selection. Server calls go through
 * ScreenRouter.doAsyncAction callbacks or NetworkManager inside viewModelScope, and decode errors
 * are swallowed. The view model carries shared state: popupRequested stops repeat popup requests.
 * pendingTab is written by selectTab when login is required and cleared by one of the two dispatch
 * functions, which callers run after the login step ends.
 */
package tv.solrozo.modules.main.main

import android.os.Environment
import android.util.Base64
import androidx.lifecycle.viewModelScope
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.ActionResult
import tv.solrozo.base.screen.EmptyActionResult
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenNavigator
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.custom.MainTabManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.main.main.popup.DraftPopupView
object MainUtils {

    // At least 100 MB must be free on the data partition
    fun hasEnoughStorage(): Boolean {
        val file = Environment.getDataDirectory()
        // 1024 * 1024 * 100 is 104,857,600 bytes; exactly that amount counts as enough.
        return FileUtils.getAvailableSpace(file) >= 1024 * 1024 * 100
    }

    fun checkPendingDraft(callback: (PendingDraftResultModel?) -> Unit) {
        // Every failure path below also reports null, so callers cannot tell "no pending draft"
        // apart from a missing module, a failed call or bad JSON.
        val module = BaseApplication.instance.findModule("solrozo") ?: return callback(null)
        val uri = module.buildPageUrl("/draft/check_pending")
        ScreenRouter.doAsyncAction(uri, EmptyModel().toJsonString(), false, false, false) { result ->
            if (result == null) return@doAsyncAction callback(null)
            val baseModel = try {
                // Decoding has two stages: first the ActionResult envelope, then its data element
                // is decoded into PendingDraftResultModel.
                jsonFormat.decodeFromString(ActionResult.serializer().nullable, result)
            } catch (e: Throwable) {
                null
            } ?: return@doAsyncAction callback(null)
            val data = baseModel.data ?: return@doAsyncAction callback(null)
            val pendingData = try {
                jsonFormat.decodeFromJsonElement(PendingDraftResultModel.serializer().nullable, data)
            } catch (e: Throwable) {
                null
            }
            callback(pendingData)
        }
    }

    fun requestPopupInfo(viewModel: BaseMainViewModel) {
        // Returning while logged out leaves popupRequested unset, so a call after login can still
        // fetch the popup.
        if (viewModel.popupRequested) return
        if (!AccountManager.isLoggedIn()) return
        viewModel.viewModelScope.launch {
            try {
                val popupInfo = NetworkManager.request(GetSignInPopupRequest(0), PopupResponse::class).data
                // The flag is set only after the request succeeds. A thrown request leaves it
                // unset so a later call retries, while popup_show false still sets it.
                viewModel.popupRequested = true
                if (!popupInfo.popup_show) return@launch
                // On the Mine tab nothing is shown, but the flag is already set so this popup is
                // not requested again.
                if (viewModel.tabState.value == MainTab.Mine) return@launch
                // A garden payload takes precedence over the scheme; postValue lets observers
                // receive it on the main thread.
                val garden = popupInfo.garden
                if (garden != null) {
                    viewModel.gardenPopup.postValue(garden)
                } else {
                    // The scheme arrives Base64-encoded and is run as a router command; malformed
                    // Base64 throws and lands in the catch below.
                    val scheme = String(Base64.decode(popupInfo.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
                    ScreenRouter.doCommand(scheme) { }
                }
            } catch (e: Throwable) {
                // Popup failures are ignored
            }
        }
    }

    /**
     * A tab that needs no login, or any tab while logged in, is selected at once; otherwise it is
     * remembered and phone verification starts.
     */
    fun selectTab(viewModel: BaseMainViewModel, navigator: ScreenNavigator?, tab: MainTab) {
        if (!tab.shouldLogin || AccountManager.isLoggedIn()) {
            MainTabManager.selectTab(tab)
        } else {
            viewModel.pendingTab = tab
            // With a null navigator the tab is still stored, but no verification starts.
            navigator?.transitionGate?.verifyPhone { }
        }
    }

    fun showOpenDraftPopupView(fragment: RootScreenFragment, pendingDraft: PendingDraftResultModel, onLoadingStateChange: (Boolean) -> Unit) {
        // First action: open the pending draft while reporting loading true, then false.
        val popup = DraftPopupView(fragment, pendingDraft.title, pendingDraft.logo, {
            it.dismiss()
            onLoadingStateChange(true)
            // Loading is reset here so a missing module does not leave it stuck on true.
            val module = BaseApplication.instance.findModule("solrozo") ?: return@DraftPopupView onLoadingStateChange(false)
            val uri = module.buildPageUrl("/draft/open_pending")
            ScreenRouter.doAsyncAction(uri, EmptyModel().toJsonString(), false, false, false) { result ->
                if (result != null) {
                    try {
                        // The decoded value is discarded; a parse failure is ignored.
                        jsonFormat.decodeFromString(EmptyActionResult.serializer().nullable, result)
                    } catch (e: Throwable) {
                    }
                }
                // Runs for null, unparseable and successful results alike.
                onLoadingStateChange(false)
            }
        }, {
            // Second action: delete the draft by workId, then start a new work.
            it.dismiss()
            val module = BaseApplication.instance.findModule("solrozo")
            val openDraftData = OpenDraftData(workId = pendingDraft.workId)
            if (module != null) {
                val uri = module.buildPageUrl("create/draft/delete")
                // The delete is not awaited; the page below opens right after it starts.
                ScreenRouter.doAsyncAction(uri, openDraftData.toJsonString(), false, false, false) { result ->
                    if (result != null) {
                        try {
                            jsonFormat.decodeFromString(EmptyActionResult.serializer().nullable, result)
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
            // Opens even when the module is missing and no delete was sent.
            ScreenRouter.openPage("solrozo", "mv/choose_song")
        })
        popup.show()
    }

    fun showOutOfDiskSpaceDialog(fragment: RootScreenFragment) {
        AlertDialog.Builder(fragment).apply {
            setTitle("提示")
            setMessage("手机存储空间已不足100M，请清理手机空间后再创作作品。")
            setPositiveText("知道了")
            // A null negative text leaves only the dismiss button.
            setNegativeText(null)
            setOnPositiveClick {
                it.dismiss()
            }
        }
            .create()
            .show()
    }

    fun dispatchPendingTab(viewModel: BaseMainViewModel) {
        val pendingTab = viewModel.pendingTab
        if (pendingTab != null) {
            // Cleared before selecting, so a second dispatch does nothing.
            viewModel.pendingTab = null
            MainTabManager.selectTab(pendingTab)
        }
    }

    fun dispatchPendingTabIfLoggedIn(viewModel: BaseMainViewModel) {
        val pendingTab = viewModel.pendingTab
        if (pendingTab != null) {
            // The pending tab is dropped even when still logged out, so a cancelled login discards
            // it.
            viewModel.pendingTab = null
            if (AccountManager.isLoggedIn()) {
                MainTabManager.selectTab(pendingTab)
            }
        }
    }
}
