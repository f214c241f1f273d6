package tv.solrozo.components

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import tv.solrozo.base.http.LocalServer

/** The local server (stubs/server/server.py) for components' tests, started once; every API base points at it. */
object TestServer {
    val server: LocalServer by lazy { LocalServer() }

    val baseUrl: String get() = server.baseUrl

    /** Calls a test control endpoint (POST with a body, GET without) and returns its JSON answer's data. */
    fun control(name: String, body: String? = null): JSONObject {
        val conn = URL(baseUrl + "__control/" + name).openConnection() as HttpURLConnection
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = conn.inputStream.bufferedReader().use { it.readText() }
        return JSONObject(text).optJSONObject("data") ?: JSONObject(text)
    }

    /** A session token the server issues for the user, as its WeChat login answer carries it. */
    fun tokenFor(userId: Int): String = control("login", "{\"user_id\": $userId}").getString("token")

    /** A GET of a stored file; null when the server has none. */
    fun file(path: String): ByteArray? {
        val conn = URL(baseUrl + "files/" + path).openConnection() as HttpURLConnection
        return if (conn.responseCode == 200) conn.inputStream.use { it.readBytes() } else null
    }
}
