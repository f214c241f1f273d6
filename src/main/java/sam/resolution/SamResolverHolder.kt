/*
 * A SamWithReceiverResolver that keeps the given resolvers and a value built from the storage
 * manager.
 */
package sam.resolution

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class SamResolverHolder(
        storageManager: StorageManager,
        val samWithReceiverResolvers: Iterable<*>
) : SamWithReceiverResolver {

    private val storage = storageManager.h()
}
