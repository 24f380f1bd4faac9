/*
 * Keeps either a Context with a ContextStore, or two LinkedHashMaps mapping Key to Tracked and
 * back, depending on which constructor was used.
 */
package unnamed

import android.content.Context

class EntryRegistry {
    // Holds the Context or the key map, depending on the constructor used.
    val holder: Any
    val cache: Any

    constructor(context: Context) {
        holder = context
        cache = ContextStore(context, null as StoreConfig?, 2)
    }

    constructor() {
        holder = LinkedHashMap<Key, Tracked>()
        cache = LinkedHashMap<Tracked, Key>()
    }

    @Suppress("UNCHECKED_CAST")
    fun unregister(assetKey: Key) {
        // Both fields are cast to maps here, so only instances built with the no-argument
        // constructor may call this.
        val key = (holder as MutableMap<Key, Tracked>)[assetKey]
        if (key != null) {
            (cache as MutableMap<Tracked, Key>).remove(key)
        }
        (holder as MutableMap<Key, Tracked>).remove(assetKey)
    }
}
