package tv.solrozo.base.http

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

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

    override fun close() {
        System.clearProperty(ApiEnvironment.LOCAL_HOST_PROPERTY)
        process.outputStream.close()
        process.destroy()
        process.waitFor()
    }
}
