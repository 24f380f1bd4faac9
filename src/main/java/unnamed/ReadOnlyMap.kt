/*
 * Read-only Map base whose size and key, value and entry views come from casting the instance to
 * PersistentHashMap, so a subclass that is not one throws ClassCastException on first use.
 * Equality, hashing, containsValue and toString are all built on those views.
 */
package unnamed

abstract class ReadOnlyMap<K, V> : Map<K, V> {

    final override val size: kotlin.Int get() = (this as PersistentHashMap<K, V>).entryCount

    override fun isEmpty(): Boolean {
        // Relies on the same cast as size.
        return size == 0
    }

    override fun containsValue(value: V): Boolean {
        return entries.any { it.value == value }
    }

    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        if (this.size != other.size) return false

        val _this = this as PersistentHashMap<K, V>

        for (entry: Map.Entry<*, *>? in other.entries) {
            if (entry == null) return false
            val key = entry.key as K
            val value = entry.value

            val currentValue: V? = _this[key]
            if (value != currentValue) return false
            // A null value matches a missing key, so containsKey tells them apart: this {b=null}
            // and other {a=null} have equal size and get(a) is null, yet the maps differ.
            if (currentValue == null && !_this.containsKey(key)) return false
        }

        return true
    }

    override fun hashCode(): kotlin.Int {
        return entries.hashCode()
    }

    final override val keys: Set<K> get() {
        val h = this as PersistentHashMap<K, V>
        return KeySetView(h)
    }
    final override val values: Collection<V> get() {
        val h = this as PersistentHashMap<K, V>
        return ValuesView(h)
    }

    final override val entries: Set<Map.Entry<K, V>> get() {
        val h = this as PersistentHashMap<K, V>
        return EntrySetView(h)
    }

    /**
     * A key or value that is this map prints as (this Map), so a map containing itself does not
     * recurse forever.
     */
    override fun toString(): String =
        entries.joinToString(", ", "{", "}") {
            "${ if (it.key === this@ReadOnlyMap) "(this Map)" else it.key  }" +
                "=" +
                "${ if (it.value === this@ReadOnlyMap) "(this Map)" else it.value }"
        }
}
