/*
 * Read-only key and value pair that equals any Map.Entry with equal key and value.
 */
package unnamed

internal open class SimpleEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V> {
    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        // XOR of the key and value hashes, with null as 0, as the Map.Entry contract requires.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
