/*
 * Wraps a ClassDescriptor and serves its default type as type. Equality and hashCode use only the
 * descriptor, so holders with different parents compare equal.
 */
package reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal open class ClassDescriptorHolder(final override val classDescriptor: ClassDescriptor, parent: ClassDescriptorHolder?) : ClassDescriptorProvider, TypeProvider {
    /**
     * The parent when one is given, else this holder; only one level is followed, not the parent's
     * own self.
     */
    protected val self: ClassDescriptorHolder = parent ?: this
    private val classDescriptorCopy = classDescriptor
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorHolder)?.classDescriptor
    override fun hashCode() = classDescriptor.hashCode()
    override val type: SimpleType get() = classDescriptor.defaultType
    override fun toString() = "Class{$type}"
}
