/*
 * kotlinx.serialization serializer that passes a Long straight through encodeLong and decodeLong.
 * Its primitive LONG descriptor is named "kotlin.Long", so formats treat the value exactly like a
 * plain Long.
 */
package unnamed

import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as PrimitiveTypeDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder as ValueDecoder
import kotlinx.serialization.encoding.Encoder as ValueEncoder

object LongSerializer : ValueSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveTypeDescriptor("kotlin.Long", PrimitiveKind.LONG)

    override fun serialize(encoder: ValueEncoder, value: Long) {
        return encoder.encodeLong(value)
    }

    override fun deserialize(decoder: ValueDecoder): Long {
        return decoder.decodeLong()
    }
}
