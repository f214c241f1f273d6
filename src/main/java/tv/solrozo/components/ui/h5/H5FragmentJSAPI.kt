/*
 * Exposes methods that page JavaScript calls to reach native routing and analytics. command,
 * asyncCommand and open cast the argument to a JSONObject, decode it as H5ActionParam and pass its
 * path and arguments to ScreenRouter, sending missing arguments as an empty object (open passes
 * null instead). event copies a params object into a map for StatUtils. Any thrown error becomes
 * an ActionResult(-1) reply, or is silently dropped for events.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.jsonFormat

import android.webkit.JavascriptInterface
import java.util.HashMap
import org.json.JSONObject
import tv.solrozo.base.screen.ActionResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.libraries.dsbridge.CompletionHandler

class H5FragmentJSAPI {
    @JavascriptInterface
    fun command(paramJson: Any): JSONObject? = try {
        val param = jsonFormat.decodeFromString<H5ActionParam>((paramJson as JSONObject).toString())
        val responseJson = ScreenRouter.doAction(param.path, param.arguments?.toString()?:"{}",
            false, true, false)
        // A null router response reaches the page as null, not as an error result.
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
            val param = jsonFormat.decodeFromString<H5ActionParam>((paramJson as JSONObject).toString())
            ScreenRouter.doAsyncAction(param.path, param.arguments?.toString()?:"{}",
                false, true, false) {
                // The handler completes only when the router invokes this callback, and a null
                // result completes it with null.
                handler.complete(if(it!=null) JSONObject(it) else null)
            }
        } catch (t: Throwable) {
            handler.complete(ActionResult(-1).toJSONObject())
        }
    }

    @JavascriptInterface
    fun open(paramJson: Any): JSONObject = try {
        val param = jsonFormat.decodeFromString<H5ActionParam>((paramJson as JSONObject).toString())
        ScreenRouter.navigate(param.path, param.arguments?.toString())
        ActionResult(0)
    } catch (t: Throwable) {
        ActionResult(-1)
    }.toJSONObject()

    @JavascriptInterface
    fun event(paramJson: Any) {
        try {
            val map = HashMap<String, Any>()
            val eventJson = paramJson as JSONObject
            val payload = eventJson.getJSONObject("params")
            val payloadIterator = payload.keys()
            while (payloadIterator.hasNext()) {
                val key = payloadIterator.next()
                map[key] = payload[key]
            }
            StatUtils.logEvent(eventJson.getString("key"), map, eventJson.getBoolean("reportSelf"))
        } catch (t: Throwable) {
            // Malformed events are dropped silently.
        }
    }
}
