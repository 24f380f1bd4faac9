/*
 * A mutable, serializable set whose elements are the keys of a private LinkedKeyMap, and which
 * iterates with that map's KeysIterator. Single-element add, remove and contains delegate to the
 * map and count a non-negative returned index as success. Bulk operations call checkIsMutable on
 * the map first, then fall back to the AbstractMutableSet defaults.
 */
package unnamed

import java.io.Serializable

class LinkedKeySet<E> : AbstractMutableSet<E>(), Serializable {
    private val map: LinkedKeyMap<E, *> = LinkedKeyMap<E, Any?>()
    override val size: Int
        get() = map.length

    override fun add(element: E): Boolean {
        return map.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: E): Boolean {
        return map.findKey(element) >= 0
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return LinkedKeyMap.KeysIterator(map)
    }

    override fun remove(element: E): Boolean {
        return map.removeKey(element) >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }
}
