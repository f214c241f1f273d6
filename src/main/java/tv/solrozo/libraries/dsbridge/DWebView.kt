package tv.solrozo.libraries.dsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.lang.reflect.Method
import org.json.JSONArray
import org.json.JSONObject

/**
 * A WebView with the DSBridge protocol: pages call native methods of the objects added with
 * addJavascriptObject (namespace "ns.method", or just "method" for the default namespace) through
 * the "_dsbridge" interface, synchronously or with a CompletionHandler; native code calls page
 * handlers with callHandler and gets their return value back.
 */
open class DWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private val javaScriptObjects = HashMap<String, Any>()
    private val handlerCallbacks = HashMap<Int, ResultCallback>()
    private var callId = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        super.addJavascriptInterface(Bridge(), "_dsbridge")
    }

    fun addJavascriptObject(obj: Any, namespace: String?) {
        javaScriptObjects[namespace ?: ""] = obj
    }

    fun removeJavascriptObject(namespace: String?) {
        javaScriptObjects.remove(namespace ?: "")
    }

    /**
     * Calls the page's handler with the arguments; its return value is handed to handler on the
     * main thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> callHandler(method: String, args: Array<Any?>?, handler: ((T) -> Unit)?) {
        val id = callId++
        if (handler != null) {
            handlerCallbacks[id] = ResultCallback { value -> handler(value as T) }
        }
        val info = JSONObject()
            .put("method", method)
            .put("callbackId", id)
            .put("data", JSONArray(args?.toList() ?: emptyList<Any?>()).toString())
        evaluate("window._handleMessageFromNative($info)")
    }

    private fun evaluate(script: String) {
        mainHandler.post { evaluateJavascript(script, null) }
    }

    private fun findMethod(obj: Any, name: String, async: Boolean): Method? = obj.javaClass.methods.firstOrNull {
        it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) &&
            it.parameterTypes.size == (if (async) 2 else 1) &&
            (!async || it.parameterTypes[1] == CompletionHandler::class.java)
    }

    private inner class Bridge {
        /**
         * argStr is {"data": <argument>, "_dscbstub": <callback name when asynchronous>}; the
         * answer is {"code": 0, "data": <return value>}, or code -1 with an unknown method.
         */
        @JavascriptInterface
        fun call(methodName: String, argStr: String?): String {
            val arg = if (argStr.isNullOrEmpty()) JSONObject() else JSONObject(argStr)
            val data = arg.opt("data")
            if (methodName == "_dsb.returnValue") {
                val value = data as? JSONObject ?: arg
                val id = value.optInt("id")
                val callback = if (value.optBoolean("complete", true)) handlerCallbacks.remove(id) else handlerCallbacks[id]
                mainHandler.post { callback?.onResult(value.opt("data")) }
                return JSONObject().put("code", 0).toString()
            }
            val namespace = methodName.substringBeforeLast('.', "")
            val name = methodName.substringAfterLast('.')
            val target = javaScriptObjects[namespace] ?: return JSONObject().put("code", -1).toString()
            val callbackName = arg.optString("_dscbstub", "")
            return try {
                if (callbackName.isNotEmpty()) {
                    val method = findMethod(target, name, true) ?: return JSONObject().put("code", -1).toString()
                    method.invoke(target, data, object : CompletionHandler {
                        override fun complete(value: Any?) = answer(value, true)
                        override fun complete() = answer(null, true)
                        override fun setProgressData(value: Any?) = answer(value, false)

                        private fun answer(value: Any?, complete: Boolean) {
                            val result = JSONObject().put("code", 0).put("data", value ?: JSONObject.NULL)
                            val delete = if (complete) "delete window.$callbackName;" else ""
                            evaluate("try{$callbackName($result);$delete}catch(e){}")
                        }
                    })
                    JSONObject().put("code", 0).toString()
                } else {
                    val method = findMethod(target, name, false) ?: return JSONObject().put("code", -1).toString()
                    JSONObject().put("code", 0).put("data", method.invoke(target, data) ?: JSONObject.NULL).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                JSONObject().put("code", -1).toString()
            }
        }
    }
}
