/*
 * Base activity that runs shared Android behaviour: font-scaled resources, keyboard-height
 * callbacks from a popup, and a queue that requests runtime permissions one at a time.
 * requestPermissions fills the queue with permissions not yet granted. requestNextPermission then
 * sends one system request at a time, and onRequestPermissionsResult folds each answer into
 * permissionState before calling requestNextPermission again. The loop ends when the queue is
 * empty or a permission is permanently refused. It then calls onPermissionFlowFinished for
 * subclasses and hands the aggregate state to the caller's callback.
 */
package tv.solrozo.base

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.children
import app.util2.FontScaleHelper
import tv.solrozo.libraries.utils.Permission

open class BaseActivity : AppCompatActivity(), Callback {
    /**
     * Keyboard events from the popup are forwarded to Callback.Callbacks, with this activity
     * passed along.
     */
    override fun onKeyboardHidden() = Callback.Callbacks.onKeyboardHide(this)
    override fun onKeyboardShown(keyboardHeight: Int) =
        Callback.Callbacks.onKeyboardShow(this, keyboardHeight)

    /**
     * Every resource lookup in the activity goes through FontScaleHelper, which gets the platform
     * Resources to wrap.
     */
    override fun getResources(): Resources {
        return FontScaleHelper.instance.getResources(this, super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The bare resources expression discards its value; it exists only to run getResources,
        // and so FontScaleHelper, when the new configuration has a large font.
        if (FontScaleHelper.instance.isLargeFont(newConfig)) resources
        super.onConfigurationChanged(newConfig)
    }

    // =========================================================
    // 1. 保护 Activity 销毁后的回调和弹窗泄漏
    // =========================================================
    private var keyboardPopup: KeyboardHeightPopup? = null

    companion object {
        /**
         * Posted from onResume, so it can run after the activity has begun finishing; the
         * lifecycle check keeps it away from a dead window.
         */
        fun showPopup(activity: BaseActivity) {
            // 只有 Activity 还活着时才允许去碰 Window
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.keyboardPopup?.showAtLocation(
                    activity.window.decorView,
                    android.view.Gravity.NO_GRAVITY,
                    0,
                    0
                )
            }
        }
    }

    override fun onDestroy() {
        // Clearing the callback first means a permission result that arrives during or after
        // destruction cannot reach the caller.
        permissionCallback = null
        super.onDestroy()
        // The popup is dismissed and dropped so that the next onResume of a new instance builds a
        // fresh one.
        keyboardPopup?.dismiss()
        keyboardPopup = null
    }

    // =========================================================
    // 2. 权限的异步排队与弹窗渲染
    // =========================================================
    private var pendingPermissions = ArrayList<Permission>() // 等待申请的权限队列
    /**
     * Kept after invocation; replaced on each new requestPermissions call.
     */
    private var permissionCallback: ((PermissionState) -> Unit)? = null // 最终结果回调
    /**
     * Only ever moves Granted → Denied → NotRequest within a batch; NotRequest is never downgraded
     * back to Denied.
     */
    private var permissionState: PermissionState = PermissionState.Granted // 当前批次权限申请的聚合结果
    private var darkMode: Boolean = false

    // 子类 (BaseAppActivity) 覆写这个来显示权限说明
    protected open fun showPermissionRationale(permission: Permission, dark: Boolean) {}

    // 子类可覆写，获取权限队列执行完毕后立刻触发的事件
    protected open fun onPermissionFlowFinished() {}

    // 外部调用唯一的入口
    fun requestPermissions(
        permissions: List<Permission>,
        dark: Boolean,
        callback: (PermissionState) -> Unit
    ) {
        // Starting a new batch discards any permissions still queued from an earlier one and
        // resets the aggregate to Granted.
        pendingPermissions.clear()
        permissionState = PermissionState.Granted
        darkMode = dark
        for (permission in permissions) {
            if (!permission.isGranted) {
                pendingPermissions.add(permission)
            }
        }
        permissionCallback = callback
        // If every permission is already granted the queue is empty, so this call ends the flow
        // immediately and the callback receives Granted.
        requestNextPermission(darkMode)
    }

    // 申请下一个权限（递归的核心）
    private fun requestNextPermission(dark: Boolean) {
        // 1. 如果权限已全部处理完毕，或者是用户在之前拒绝了并设为了硬性拒绝，就终结流程（停止申请下一个）
        if (pendingPermissions.isNotEmpty() && permissionState != PermissionState.NotRequest) {
            // 2. 拿出下一个待申请的权限
            val permission = pendingPermissions.removeAt(0)

            // 3. 调用原生 API 申请
            val permissions = arrayOf(permission.name)
            // Only one permission per system request; the code 1000 must match the check in
            // onRequestPermissionsResult or the queue stalls.
            ActivityCompat.requestPermissions(this, permissions, 1000)
            // The rationale is shown alongside the system dialog, after the request is issued;
            // BaseActivity's own version does nothing.
            showPermissionRationale(permission,dark)
        } else {
            // 4. 全部申请完毕，通知子类关闭弹窗，并把最终结果抛给调用方
            onPermissionFlowFinished()
            // Reached both on normal completion and on early exit after NotRequest; in the latter
            // case queued permissions are left unrequested.
            permissionCallback?.invoke(permissionState)
        }
    }

    // 检查权限申请的结果
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with any other request code are left to super and do not advance the queue.
        if (requestCode == 1000) {
            for (i in permissions.indices) {
                val p = permissions[i]
                // Example: queue [CAMERA, RECORD_AUDIO]. CAMERA denied with rationale still
                // allowed → Denied and the queue continues. RECORD_AUDIO then denied with "don't
                // ask again" → NotRequest, and the next call ends the flow.
                if (p != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // 判断用户是否选择了“不再提示”，或者是系统硬性拒绝
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                        // No rationale after a denial means the system will not show the dialog
                        // again, so this state also stops further requests.
                        permissionState = PermissionState.NotRequest
                    }
                    // 如果普通拒绝了，记录为 Denied (除非已经是硬性禁止)
                    else if (permissionState != PermissionState.NotRequest) {
                        permissionState = PermissionState.Denied
                    }
                }
            }
            // ★ 关键：系统弹窗响应结束后，回调本 Activity 自身，申请队列里的下一个！
            requestNextPermission(darkMode)
        }
    }

    // =========================================================
    // 3. 其他 UI 工具方法
    // =========================================================
    override fun onResume() {
        super.onResume()
        // The popup is created once per activity instance, so repeated resumes do not stack popups
        // or listeners.
        if (keyboardPopup == null) {
            keyboardPopup = KeyboardHeightPopup(this).apply {
                setOnKeyboardChangeListener(this@BaseActivity)
            }
            // 投递到 decorView，等窗口就绪后再显示弹窗
            val action = Runnable { showPopup(this@BaseActivity) }
            // Showing is deferred through the decor view's queue until the window is attached;
            // showing it during onResume itself would find no window token.
            window.decorView.post(action)
        }
    }

    /**
     * Null means "not yet found"; it stays null when no match exists, so the scan repeats on each
     * focus change.
     */
    private var navigationBarFound: Boolean? = null
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (navigationBarFound == null) {
            val decorView = window.decorView as? ViewGroup ?: return
            for (child: View in decorView.children) {
                // NO_ID is excluded because views without an ID have no resource entry name to
                // look up.
                if (child.id != View.NO_ID && resources.getResourceEntryName(child.id) == "navigationBarBackground") {
                    navigationBarFound = true
                    break
                }
            }
        }
    }

    fun setNavigationBarColor(colorInt: Int) {
        // Sets the window's navigation bar colour directly as an ARGB int.
        window.navigationBarColor = colorInt
    }
}
