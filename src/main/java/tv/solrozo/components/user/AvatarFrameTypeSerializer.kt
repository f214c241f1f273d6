/*
 * Maps AvatarFrameType to and from a single integer for kotlinx.serialization, so the frame type
 * is stored as its numeric index rather than as a name or an object.
 */
package tv.solrozo.components.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AvatarFrameTypeSerializer : KSerializer<AvatarFrameType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AvatarFrameType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): AvatarFrameType {
        // Reads the integer and lets AvatarFrameType.fromIndex choose the matching value.
        return AvatarFrameType.fromIndex(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: AvatarFrameType) {
        encoder.encodeInt(value.index)
    }
}
