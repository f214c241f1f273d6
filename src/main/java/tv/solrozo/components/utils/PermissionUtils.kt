/*
 * Shows dialogs that explain missing audio-recording, camera, storage and notification
 * permissions, each offering to open this app's system settings. All four follow one pattern: they
 * return early for a detached fragment or a finishing or destroyed activity, then build an
 * AlertDialog with a title, a message and two buttons. On confirm they dismiss the dialog and
 * leave for a settings screen. Settings screens are started with request code 1001, so the calling
 * activity receives the result under that code.
 */
package tv.solrozo.components.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.AlertDialog

object PermissionUtils {

    /**
     * 音频录制权限解释
     */
    fun showAudioRecordExplainDlg(fragment: RootScreenFragment) {
        // These checks keep a dialog from being shown over a fragment or activity that is going
        // away, and the call then does nothing. The other three dialogs repeat them.
        if (fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("开启录音权限")
        builder.setMessage("你还没有开启录音权限，开启后即可进行K歌")
        builder.setPositiveText("去打开")
        builder.setNegativeText("取消")
        // The positive button dismisses first, then opens settings through the activity captured
        // by the checks above.
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            openAppSettingsFrom(activity)
        }
        // Cancel only dismisses, and no further callback is made.
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * 摄像头权限解释
     */
    fun showCameraExplainDlg(fragment: RootScreenFragment) {
        if (fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("开启拍照权限")
        builder.setMessage("你还没有开启拍照权限，开启后即可使用拍照功能")
        builder.setPositiveText("去打开")
        builder.setNegativeText("取消")
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            openAppSettingsFrom(activity)
        }
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * 存储权限解释
     */
    fun showStorageExplainDlg(fragment: RootScreenFragment) {
        if (fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("开启存储权限")
        builder.setMessage("你还没有开启存储权限，开启后即可使用选择照片、视频、下载视频等功能")
        builder.setPositiveText("去打开")
        builder.setNegativeText("取消")
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            openAppSettingsFrom(activity)
        }
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * 通知权限解释
     */
    fun showNotificationExplainDlg(fragment: RootScreenFragment) {
        if (fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("开启通知权限")
        builder.setMessage("为了能及时收到其他用户给您的作品的点赞评论，请打开系统通知功能")
        builder.setPositiveText("去打开")
        builder.setNegativeText("取消")
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            // The per-app notification settings action with EXTRA_APP_PACKAGE is used from API 26
            // (O) on, and older versions go straight to the app details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    activity.startActivityForResult(intent, 1001)
                } catch (e: Throwable) {
                    openAppSettingsFrom(activity)
                }
            } else {
                openAppSettingsFrom(activity)
            }
        }
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    private fun openAppSettingsFrom(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI names this app, so the details screen opens for it directly.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 1001)
    }

}
