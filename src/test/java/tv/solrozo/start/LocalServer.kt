package tv.solrozo.start

import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.AccountStore
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Runs stubs/server/server.py for a test class and points the app's API hosts at it (solrozo.api.host). */
class LocalServer private constructor(private val process: Process, val port: Int) {
    val baseUrl = "http://127.0.0.1:$port/"

    /** POSTs a JSON body to one of the server's /__control endpoints and returns the answer. */
    fun control(path: String, json: String): String {
        val connection = URL(baseUrl + "__control/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** One of the server's tables (GET /__control/state?name=...) as JSON text. */
    fun state(name: String): String =
        URL(baseUrl + "__control/state?name=" + name).openStream().use { String(it.readBytes()) }

    /** Signs in as a seed user as if on an earlier start: the saved account that the app restores. */
    fun signIn(userId: Int) {
        val answer = control("login", "{\"user_id\": $userId}")
        val token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
        AccountStore.saveLogin(userId, token, false, false, false)
        AccountManager.loadSavedAccount()
    }

    fun stop() {
        System.clearProperty(HOST_PROPERTY)
        // The server stops by itself when its stdin reaches EOF.
        process.outputStream.close()
        process.waitFor()
    }

    companion object {
        const val HOST_PROPERTY = "solrozo.api.host"

        fun start(): LocalServer {
            val script = File("stubs/server/server.py").absoluteFile
            val process = ProcessBuilder("python3", script.path, "--port", "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val line = process.inputStream.bufferedReader().readLine()
                ?: error("stubs/server/server.py did not start")
            val server = LocalServer(process, line.removePrefix("LISTENING ").trim().toInt())
            System.setProperty(HOST_PROPERTY, server.baseUrl)
            return server
        }
    }
}
