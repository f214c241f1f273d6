package tv.solrozo.base

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.a0_2
import kotlinx.serialization.internal.f2_2
import kotlinx.serialization.internal.i
import kotlinx.serialization.internal.q0_2

/**
 * Builds a class descriptor with four required elements. Their order sets each element's index, so
 * reordering them changes which index a serializer reads or writes.
 */
object AnySerializableSerializerDescriptor1 : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val annotations = emptyList<Annotation>()
        builder.element(
            elementName = "int_value",
            descriptor = q0_2.a.descriptor,
            annotations = annotations,
            isOptional = false,
        )
        val annotations1 = emptyList<Annotation>()
        builder.element(
            elementName = "string_value",
            descriptor = f2_2.a.descriptor,
            annotations = annotations1,
            isOptional = false,
        )
        val annotations2 = emptyList<Annotation>()
        // Element names are the serialized keys and are matched exactly, case included.
        builder.element(
            elementName = "number_Value",
            descriptor = a0_2.a.descriptor,
            annotations = annotations2,
            isOptional = false,
        )
        val annotations3 = emptyList<Annotation>()
        builder.element(
            elementName = "bool_Value",
            descriptor = i.a.descriptor,
            annotations = annotations3,
            isOptional = false,
        )
    }
}
