/*
 * A receiver context for a class: the receiver type and parent go to ContextBase, and the class
 * descriptor is kept for display.
 */
package reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.f
import kotlin.reflect.jvm.internal.impl.types.b0_2

internal class ClassReceiverContext(
        val classDescriptor: ClassDescriptor,
        receiverType: b0_2,
        override val name: f?,
        parent: ContextParent? ) : ContextBase(receiverType, parent), ReceiverContext {
    
    /**
     * Prints the inherited type together with the class descriptor.
     */
    override fun toString() = "$type: Ctx { $classDescriptor }"
}
