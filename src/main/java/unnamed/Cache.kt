/*
 * Both collections are public and mutable, and are changed directly by whatever holds the cache.
 */
package unnamed

/**
 * Cache entries by key, each holding what must be released, and the requests still pending.
 */
class Cache {
    val entries = HashMap<Any?, Item>()

    val pending = ArrayList<Any?>()

    class Item(val releasable: Releaser?)
}
