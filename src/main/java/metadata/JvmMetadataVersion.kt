/*
 * JVM metadata versions, with CURRENT (1.0.7) as the reference for compatibility checks and
 * UNKNOWN holding no numbers.
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import version.BinaryVersion

class JvmMetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    fun isCompatibleWithCurrent(): Boolean = isCompatible(CURRENT)

    companion object {
        @JvmField
        val CURRENT = JvmMetadataVersion(1, 0, 7)

        @JvmField
        val UNKNOWN = JvmMetadataVersion()

        fun read(stream: InputStream): JvmMetadataVersion {
            val dis = DataInputStream(stream)
            val size = dis.readInt()
            // A count of 3 followed by 1, 0, 7 gives 1.0.7. A count of zero or below makes an
            // empty range and no numbers.
            val numbers = (1..size).map { dis.readInt() }.toIntArray()
            return JvmMetadataVersion(*numbers)
        }
    }
}
