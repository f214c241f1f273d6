/*
 * Describes the four required fields of a class serial descriptor, as a function over the
 * descriptor builder that can be passed wherever a builder lambda is expected.
 */
package tv.solrozo.base

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object AnySerializableSerializerDescriptor1 : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Elements get indices in call order: int_value 0, string_value 1, number_Value 2,
        // bool_Value 3. Reordering these calls shifts the indices that encode and decode calls
        // refer to.
        builder.element(
            elementName = "int_value",
            descriptor = Int.serializer().descriptor,
            annotations = emptyList(),
            isOptional = false,
        )
        builder.element(
            elementName = "string_value",
            descriptor = String.serializer().descriptor,
            annotations = emptyList(),
            isOptional = false,
        )
        // Names are kept exactly as written, including the capital V here and in bool_Value.
        builder.element(
            elementName = "number_Value",
            descriptor = Double.serializer().descriptor,
            annotations = emptyList(),
            isOptional = false,
        )
        builder.element(
            elementName = "bool_Value",
            descriptor = Boolean.serializer().descriptor,
            annotations = emptyList(),
            isOptional = false,
        )
    }
}
