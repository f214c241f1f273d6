/*
 * Converts Shape to and from its integer index for kotlinx.serialization, writing value.index and
 * reading it back through Shape.fromIndex.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import tv.solrozo.components.ui.Shape

object ShapeSerializer : KSerializer<Shape> {

    /**
     * A primitive INT kind makes formats store the shape as a bare number.
     */
    override val descriptor = PrimitiveSerialDescriptor("Shape", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Shape {
        return Shape.fromIndex(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: Shape) {
        encoder.encodeInt(value.index)
    }

}
