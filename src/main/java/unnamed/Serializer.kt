package unnamed

import kotlinx.serialization.encoding.Encoder

/**
 * Serializes values of type [T].
 */
interface Serializer<T> {
    /**
     * A descriptor of the [T] type.
     */
    val descriptor: TypeDescriptor

    /**
     * Serialize given [value] using the [encoder].
     */
    fun serialize(encoder: Encoder, value: T)
}
