package tv.solrozo.base.http

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** Runs stubs/server/server.py on a free port and points ApiEnvironment at it. */
class LocalServer : AutoCloseable {
    private val process: Process
    val baseUrl: String

    init {
        var root = File("").absoluteFile
        while (!File(root, "stubs/server/server.py").exists()) root = root.parentFile
        process = ProcessBuilder("python3", File(root, "stubs/server/server.py").path, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        var line = reader.readLine()
        while (line != null && !line.startsWith("LISTENING ")) line = reader.readLine()
        val port = line!!.removePrefix("LISTENING ").trim()
        baseUrl = "http://127.0.0.1:$port/"
        System.setProperty(ApiEnvironment.LOCAL_HOST_PROPERTY, baseUrl)
    }

    /** Calls one of the server's /__control endpoints (POST with a body, GET without) and returns its answer's data. */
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

    /** One of the server's tables (GET /__control/state?name=...). */
    fun state(name: String): JSONObject = control("state?name=$name")

    /** A session token for a seed user, as its sign-in answer carries it. */
    fun tokenFor(userId: Int): String = control("login", "{\"user_id\": $userId}").getString("token")

    /** A stored file's bytes (GET /files/<path>); null when the server has none. */
    fun file(path: String): ByteArray? {
        val conn = URL(baseUrl + "files/" + path).openConnection() as HttpURLConnection
        return if (conn.responseCode == 200) conn.inputStream.use { it.readBytes() } else null
    }

    override fun close() {
        System.clearProperty(ApiEnvironment.LOCAL_HOST_PROPERTY)
        process.outputStream.close()
        process.destroy()
        process.waitFor()
    }
}
