/*
 * Extends a read-only map with a getRequired lookup that returns V.
 */
package unnamed

interface RequiredMap<K, V> : Map<K, V>, MappedMarker {

    fun getRequired(key: K): V
}
