package tv.solrozo.libraries.utils

import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lower-case hex MD5 of strings and files. The "truncate" forms hash only the first (or last)
 * TRUNCATE_SIZE bytes of a file, which is the whole file when it is smaller.
 */
object MD5Utils {

    const val TRUNCATE_SIZE = 1024L * 1024L

    @JvmStatic
    fun stringMd5(value: String): String = hex(MessageDigest.getInstance("MD5").digest(value.toByteArray()))

    @JvmStatic
    fun fileMd5(file: File): String = rangeMd5(file, 0L, file.length())

    @JvmStatic
    fun getTruncateMD5String(file: File): String = rangeMd5(file, 0L, minOf(file.length(), TRUNCATE_SIZE))

    @JvmStatic
    fun getTruncateEndMD5String(file: File): String {
        val length = file.length()
        val size = minOf(length, TRUNCATE_SIZE)
        return rangeMd5(file, length - size, size)
    }

    suspend fun getMD5StringSuspend(file: File): String = withContext(Dispatchers.IO) { fileMd5(file) }

    suspend fun getTruncateMD5StringSuspend(file: File): String = withContext(Dispatchers.IO) { getTruncateMD5String(file) }

    suspend fun getTruncateEndMD5StringSuspend(file: File): String = withContext(Dispatchers.IO) { getTruncateEndMD5String(file) }

    private fun rangeMd5(file: File, start: Long, size: Long): String {
        val digest = MessageDigest.getInstance("MD5")
        RandomAccessFile(file, "r").use { input ->
            input.seek(start)
            val buf = ByteArray(8192)
            var left = size
            while (left > 0) {
                val len = input.read(buf, 0, minOf(buf.size.toLong(), left).toInt())
                if (len == -1) break
                digest.update(buf, 0, len)
                left -= len
            }
        }
        return hex(digest.digest())
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
