package unnamed

/**
 * Holds a mapping of [Long!] keys to unique [Long!] ids
 */
internal class IdCounter {
    private val cache = CacheMap<Long, Long>()
    private var nextId = 0L
    /**
     * The first new key gets 0, the next new key 1; a repeated key returns its existing id.
     */
    fun idFor(key: Long): Long =
        cache.getOrPut(key) { nextId++ }
}
