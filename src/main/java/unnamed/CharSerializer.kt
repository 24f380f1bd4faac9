package unnamed

/**
 * Serializes a Char as a primitive CHAR, straight through the encoder and decoder.
 */
internal object CharSerializer : ValueSerializer<kotlin.Char> {
    override val descriptor: SRecord = PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR)
    
    override fun deserialize(decoder: Decoder): kotlin.Char = decoder.decodeChar()
    override fun serialize(encoder: Encoder, value: kotlin.Char) = encoder.encodeChar(value)
}
