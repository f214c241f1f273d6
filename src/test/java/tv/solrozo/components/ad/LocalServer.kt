package tv.solrozo.components.ad

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import tv.solrozo.base.http.ApiEnvironment

/** The local stand-in server (stubs/server/server.py), started once for these tests; every API base points at it. */
object LocalServer {
    val base: String by lazy {
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--idle", "300")
            .redirectError(File("/dev/null")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.outputStream.close() })
        val line = process.inputStream.bufferedReader().readLine()
        "http://127.0.0.1:" + line.removePrefix("LISTENING ").trim() + "/"
    }

    fun start() {
        System.setProperty(ApiEnvironment.LOCAL_HOST_PROPERTY, base)
    }

    /** Calls a test control endpoint (GET without a body, POST with one) and returns the answer's JSON text. */
    fun control(name: String, body: String? = null): String {
        val conn = URL(base + "__control/" + name).openConnection() as HttpURLConnection
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().use { it.readText() }
    }
}
