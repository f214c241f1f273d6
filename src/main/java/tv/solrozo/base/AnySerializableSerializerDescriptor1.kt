package tv.solrozo.base

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Builds a class descriptor with four required elements. Their order sets each element's index, so
 * reordering them changes which index a serializer reads or writes.
 */
object AnySerializableSerializerDescriptor1 : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val annotations = emptyList<Annotation>()
        builder.element(
            elementName = "int_value",
            descriptor = Int.serializer().descriptor,
            annotations = annotations,
            isOptional = false,
        )
        val annotations1 = emptyList<Annotation>()
        builder.element(
            elementName = "string_value",
            descriptor = String.serializer().descriptor,
            annotations = annotations1,
            isOptional = false,
        )
        val annotations2 = emptyList<Annotation>()
        // Element names are the serialized keys and are matched exactly, case included.
        builder.element(
            elementName = "number_Value",
            descriptor = Double.serializer().descriptor,
            annotations = annotations2,
            isOptional = false,
        )
        val annotations3 = emptyList<Annotation>()
        builder.element(
            elementName = "bool_Value",
            descriptor = Boolean.serializer().descriptor,
            annotations = annotations3,
            isOptional = false,
        )
    }
}
