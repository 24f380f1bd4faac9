/*
 * Immutable map over a hash trie. put returns a new map that shares the updated trie and has an
 * adjusted size, or returns this same instance when the trie reports no change, and lookups hash
 * the key and search from depth 0.
 */
package unnamed

class PersistentHashMap<K, V>(val node: TrieNode<K, V>, override val size: Int) : ReadOnlyMap<K, V>(),
    PersistentMap<K, V> {

    fun put(key: K, value: V): PersistentHashMap<K, V> {
        val mutableOperationResult = node.put(key.hashCode(), key, value, 0) ?: return this

        return PersistentHashMap(mutableOperationResult.node, size + mutableOperationResult.sizeDelta)
    }

    override fun builder(): PersistentMap.Builder<K, V> {
        return PersistentHashMapBuilder(this)
    }

    override fun containsKey(key: K): Boolean {
        return node.containsKey(key.hashCode(), key, 0)
    }

    override fun get(key: K): V? {
        return node.get(key.hashCode(), key, 0)
    }

    companion object {
        @JvmField
        val EMPTY = PersistentHashMap(TrieNode.EMPTY, 0)
    }
}
