package tv.solrozo.components.ui.h5

import android.webkit.JavascriptInterface
import java.util.HashMap
import org.json.JSONObject
import tv.solrozo.base.argumentsJson
import tv.solrozo.base.baseModelJson
import tv.solrozo.base.screen.ActionResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.libraries.dsbridge.CompletionHandler

class H5FragmentJSAPI {
    @JavascriptInterface
    fun command(paramJson: Any): JSONObject? = try {
        val param = baseModelJson().decodeFromString<H5ActionParam>((paramJson as JSONObject).toString())
        val responseJson = ScreenRouter.runCommand(param.path, param.arguments?.argumentsJson?:"{}",
            sync = false, banerr = true, silent = false)
        if(responseJson!=null)
            JSONObject(responseJson)
        else
            null
    } catch (t: Throwable) {
        ActionResult(-1).toJSONObject()
    }

    @JavascriptInterface
    fun asyncCommand(paramJson: Any, handler: CompletionHandler) {
        try {
            val param = baseModelJson().decodeFromString<H5ActionParam>((paramJson as JSONObject).toString())
            ScreenRouter.runAsync(param.path, param.arguments?.argumentsJson?:"{}",
                sync = false, banerr = true, silent = false) {
                handler.complete(if(it!=null) JSONObject(it) else null)
            }
        } catch (t: Throwable) {
            handler.complete(ActionResult(-1).toJSONObject())
        }
    }

    @JavascriptInterface
    fun open(paramJson: Any): JSONObject = try {
        val param = baseModelJson().decodeFromString<H5ActionParam>((paramJson as JSONObject).toString())
        ScreenRouter.navigate(param.path, param.arguments?.argumentsJson)
        ActionResult(0)
    } catch (t: Throwable) {
        ActionResult(-1)
    }.toJSONObject()

    @JavascriptInterface
    fun event(paramJson: Any) {
        try {
            val map = HashMap<String, Any>()
            val obj = paramJson as JSONObject
            val payload = obj.getJSONObject("params")
            val payloadIterator = payload.keys()
            while (payloadIterator.hasNext()) {
                val key = payloadIterator.next()
                map[key] = payload[key]
            }
            StatUtils.report(obj.getString("key"), map, obj.getBoolean("reportSelf"))
        } catch (t: Throwable) {
            // Malformed events are dropped silently.
        }
    }
}
