/*
 * Describes a four-element class descriptor for kotlinx.serialization, applied as a builder
 * lambda: int_value, string_value, number_Value and bool_Value, typed Int, String, Double and
 * Boolean.
 */
package tv.solrozo.base

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
internal object AnySerializableSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Elements get indices 0 to 3 in the order they are added here, and the final false marks
        // each one as required rather than optional.
        builder.element("int_value", Int.serializer().descriptor, emptyList(), false)
        builder.element("string_value", String.serializer().descriptor, emptyList(), false)
        builder.element("number_Value", Double.serializer().descriptor, emptyList(), false)
        builder.element("bool_Value", Boolean.serializer().descriptor, emptyList(), false)
    }
}
