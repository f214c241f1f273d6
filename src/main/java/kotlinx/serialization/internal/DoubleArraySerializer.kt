/*
 * Supplies the DoubleArray-specific hooks for PrimitiveArraySerializer, which is built on
 * Double.serializer(): an empty array, decoding one double per index into a DoubleArrayBuilder,
 * the array size, and element-wise encoding.
 */
package kotlinx.serialization.internal

import builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()), KSerializer<DoubleArray> {
    override fun empty(): DoubleArray = DoubleArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.collectionSize(): Int = size

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        // Writes only the first size elements, each under its own index, so size must not exceed
        // content.size.
        repeat(size) { index ->
            encoder.encodeDoubleElement(descriptor, index, content[index])
        }
    }
}
