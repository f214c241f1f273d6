/*
 * A receiver context for a declaration: it passes the receiver type and parent to ContextBase and
 * keeps the declaration descriptor.
 */
package reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f
import kotlin.reflect.jvm.internal.impl.types.b0_2

internal class DeclarationContext(
        val declarationDescriptor: a_2,
        receiverType: b0_2,
        override val name: f?,
        parent: ContextParent? ) : ContextBase(receiverType, parent), ReceiverContext {
    
    /**
     * Only the descriptor is printed, not the receiver type.
     */
    override fun toString() = "Cxt { $declarationDescriptor }"
}
