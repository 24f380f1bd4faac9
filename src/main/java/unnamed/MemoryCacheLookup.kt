/*
 * Looks up a cached value by key and counts a new reference to its bitmap when one is found.
 */
package unnamed

internal class MemoryCacheLookup(
    private val referenceCounter: ReferenceCounter,
    private val strongMemoryCache: StrongCache,
    private val weakMemoryCache: WeakCache
) {
    /**
     * A null key returns null. The strong cache is tried first and the weak cache only on a miss.
     * Only a hit increments the bitmap's reference count.
     */
    fun lookup(key: CacheKey?): MemoryCacheStore.Value? {
        if (key == null) return null
        return (strongMemoryCache.prepareLoad(key) ?: weakMemoryCache.get(key))
            ?.also { referenceCounter.increment(it.bitmap) }
    }
}
