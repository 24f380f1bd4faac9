/*
 * Mutable map entry tied to a map iterator. Reads return the local value, and setValue updates
 * that value, pushes the change through the iterator, and returns the previous value.
 */
package unnamed

internal class MutableMapEntry<K, V>(
    private val parentIterator: MapIterator<K, V>,
    key: K,
    private var currentValue: V
) : SimpleEntry<K, V>(key, currentValue), MutableMap.MutableEntry<K, V> {

    override val value: V
        get() = currentValue

    override fun setValue(newValue: V): V {
        val result = currentValue
        currentValue = newValue
        parentIterator.setValue(key, newValue)
        return result
    }
}
