/*
 * Serializes a Kotlin Char with kotlinx.serialization by calling the encoder's and decoder's char
 * methods directly. Formats therefore see it as a primitive CHAR value rather than a structure
 * with fields.
 */
package unnamed

import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as PrimitiveDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor as SRecord
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CharSerializer : ValueSerializer<kotlin.Char> {
    override val descriptor: SRecord = PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR)
    
    override fun deserialize(decoder: Decoder): kotlin.Char = decoder.decodeChar()
    override fun serialize(encoder: Encoder, value: kotlin.Char) = encoder.encodeChar(value)
}
