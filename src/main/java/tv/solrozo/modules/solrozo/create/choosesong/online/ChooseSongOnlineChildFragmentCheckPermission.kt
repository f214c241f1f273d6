/*
 * Handles an audio-record permission result for the song tab. Granted runs the stored callback,
 * not yet requested shows the explanation dialog, and any other state posts a toast.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import app.util2.ToastHelper
import tv.solrozo.base.PermissionState
import tv.solrozo.components.utils.PermissionUtils

private class ChooseSongOnlineChildFragmentCheckPermission(
    private val fragment: ChooseSongOnlineChildFragment,
    private val callback: () -> Unit
) : (PermissionState) -> Unit {
    override fun invoke(state: PermissionState) {
        // Results that arrive after the fragment has no context or bound view are ignored.
        if (fragment.context == null || !fragment.bindingHolder.isBound) return
        when (state) {
            PermissionState.Granted -> {
                callback()
            }

            PermissionState.NotRequest -> {
                PermissionUtils.showAudioRecordExplainDlg(fragment)
            }

            else -> {
                ToastHelper.postToast(fragment.requireContext(), "需要开启录音权限才能进入歌房K歌!")
            }
        }
    }
}
