/*
 * Encodes Sex as a plain integer for kotlinx.serialization: writing emits the value's index, and
 * reading passes the decoded number to Sex.fromIndex.
 */
package tv.solrozo.components.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SexSerializer : KSerializer<Sex> {
    /**
     * Declared as a primitive INT, so formats treat the field as a number, not a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Sex", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Sex {
        return Sex.fromIndex(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: Sex) {
        encoder.encodeInt(value.index)
    }
}
