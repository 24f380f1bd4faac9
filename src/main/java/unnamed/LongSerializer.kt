package unnamed

/**
 * Passes Long values straight through the encoder and decoder with no conversion; the descriptor
 * name marks it as a primitive long.
 */
object LongSerializer : ValueSerializer<Long> {
    override val descriptor: TypeDescriptor = PrimitiveTypeDescriptor("kotlin.Long", PrimitiveTypeKind.LongKind)

    override fun serialize(encoder: ValueEncoder, value: Long) {
        return encoder.encodeLong(value)
    }

    override fun deserialize(decoder: ValueDecoder): Long {
        return decoder.decodeLong()
    }
}
