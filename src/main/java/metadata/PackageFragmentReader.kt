/*
 * Reads the version header, then parses a package fragment from the remaining bytes only when that
 * version is compatible, and returns null otherwise. The stream is closed either way.
 */
package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, JvmMetadataVersion> =
        use {  // Closing InputStream
            val version = JvmMetadataVersion.read(this)
            val fragment = if (version.isCompatibleWithCurrent()) {
                val registry = ExtensionRegistryLite.newInstance()
                // Extensions that are not registered would be kept only as unknown fields.
                PackageProtoExtensions.registerAllExtensions(registry)
                ProtoBuf.PackageFragment.parseFrom(this, registry)
            } else {
                null
            }
            fragment to version
        }
