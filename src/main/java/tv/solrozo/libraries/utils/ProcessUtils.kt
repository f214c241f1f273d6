/*
 * Works out which OS process the app's code is running in, and uses that to give WebView separate
 * data per process. getCurrentProcessName uses Application.getProcessName on API 28 and up, and
 * otherwise calls ActivityThread.currentProcessName by reflection. isMainProcess compares that
 * name with the manifest's default process name. setWebViewProcessSuffix instead finds the current
 * pid in ActivityManager's running-process list, and on API 28 and up adds the suffix only for
 * processes other than the default one.
 */
package tv.solrozo.libraries.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

object ProcessUtils {
    @SuppressLint("NewApi")
    fun setWebViewProcessSuffix(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName = findProcessName(context)
                // The default process keeps the unsuffixed WebView directory.
                // setDataDirectorySuffix throws if a WebView was already created in this process,
                // and the catch below swallows that.
                if (processName != null && context.applicationInfo.processName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    fun getCurrentProcessName(): String {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            getProcessNameApi28()
        } else {
            getProcessNameReflect()
        }
    }
    fun findProcessName(context: Context): String? {
        val proc = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am != null) {
            try {
                // The result stays null when the list is null or has no entry for this pid. The
                // labelled return only ends the current lambda call, so the scan goes on.
                var info: ActivityManager.RunningAppProcessInfo? = null
                am.runningAppProcesses?.forEach forEach@{ pInfo ->
                    if (pInfo.pid == proc) {
                        info = pInfo
                        return@forEach
                    }
                }
                return info?.processName
            } catch (e: Throwable) {
                // ignore
            }
        }
        return null
    }
    @SuppressLint("NewApi")
    fun getProcessNameApi28(): String {
        return Application.getProcessName()
    }
    fun getProcessNameReflect(): String {
        var processName: String? = null
        try {
            @SuppressLint("PrivateApi")
            val declaredMethod = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                .getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            declaredMethod.isAccessible = true
            val invoke = declaredMethod.invoke(null, *arrayOfNulls(0))
            if (invoke is String) {
                processName = invoke
            }
        } catch (e: Throwable) {
            // ignore
        }
        // On failure this gives an empty string, not null, so isMainProcess then returns false.
        return processName ?: ""
    }

    fun isMainProcess(context: Context): Boolean {
        var processName: String? = null
        val info = context.applicationInfo
        if (info != null) {
            processName = info.processName
        }
        // When the manifest sets no process name, the default process is named after the package.
        if (processName.isNullOrEmpty()) {
            processName = context.packageName
        }
        return processName == getCurrentProcessName()
    }
}
